/*
 * Settings takes no arguments, so the pattern and the concrete route are both "<root>/settings".
 */
package com.fenneren.app.navigation

/** The settings screen, inside the tab root it is opened from. */
object SettingsNavigation {
    const val DESTINATION = "settings"

    fun route(root: String) = "$root/$DESTINATION"

    fun createRoute(root: String): String = route(root)
}
