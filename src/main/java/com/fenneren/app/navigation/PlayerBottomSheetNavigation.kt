/*
 * A fixed route with no arguments, so createRoute returns the pattern itself.
 */
package com.fenneren.app.navigation

/** The player sheet of the episode just chosen (PlayBottomSheet), over the current screen. */
object PlayerBottomSheetNavigation {
    const val route = "playerBottomSheet"

    fun createRoute(): String = route
}
