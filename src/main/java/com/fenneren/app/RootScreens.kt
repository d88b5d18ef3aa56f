/*
 * Declares the bottom tabs with the route prefix each owns, and ROOT_SCREENS lists them in
 * declaration order.
 */
package com.fenneren.app

/**
 * The bottom tabs: each is the root of its own back stack, and a route that starts with one of
 * these (e.g. "library/downloads") belongs to that tab.
 */
enum class RootScreen(val route: String) {
    PODCASTS("podcasts"),
    DIRECT("direct"),
    SEARCH("search"),
    LIBRARY("library"),
}

val ROOT_SCREENS: List<RootScreen> = RootScreen.entries
