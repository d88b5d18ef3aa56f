/*
 * A fixed route, "library/downloads", returned unchanged by createRoute because nothing is passed.
 */
package com.fenneren.app.navigation

import com.fenneren.app.RootScreen

/** The downloaded episodes (DownloadedList), in the library tab. */
object ShowDownloadNavigation {
    val route = "${RootScreen.LIBRARY.route}/downloads"

    fun createRoute(): String = route
}
