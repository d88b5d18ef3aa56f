/*
 * A fixed route, "search/shows", which createRoute returns unchanged because there are no
 * arguments.
 */
package com.fenneren.app.navigation

import com.fenneren.app.RootScreen

/** The search among the shows (ShowSearch), in the search tab. */
object ShowSearchNavigation {
    val route = "${RootScreen.SEARCH.route}/shows"

    fun createRoute(): String = route
}
