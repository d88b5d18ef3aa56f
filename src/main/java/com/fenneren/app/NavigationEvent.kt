/*
 * Models the navigation commands sent through the navigator, each carrying a route that toString
 * returns. LoadDeeplink and Back use fixed routes, and Destination can also carry an optional
 * root.
 */
package com.fenneren.app

sealed class NavigationEvent(open val route: String) {
    object LoadDeeplink: NavigationEvent("deeplink")
    object Back: NavigationEvent("Back")
    data class Destination(
        override val route: String,
        val root: String? = null
        ): NavigationEvent(route)

    data class GoToRoute(override val route: String) : NavigationEvent(route)
    data class Share(override val route: String): NavigationEvent(route)

    override fun toString(): String {
        return route
    }
}
