/*
 * Pattern and concrete route for a programme's dated editions under a tab root. createRoute needs
 * all four arguments, and only the title is double-encoded for the screen's decodeUrl.
 */
package com.fenneren.app.navigation

/** The editions of one programme by date (TimeList), inside the tab root. */
object TimeNavigation {
    const val DESTINATION = "time"
    val ARGUMENTS = listOf("guid", "title", "type", "trackingCodePush")

    fun route(root: String) = "$root/$DESTINATION" + queryPattern(*ARGUMENTS.toTypedArray())

    fun createRoute(root: String, guid: String, title: String, type: String, trackingCodePush: String): String =
        "$root/$DESTINATION?guid=${plainArg(guid)}&title=${encodedArg(title)}&type=${plainArg(type)}" +
            "&trackingCodePush=${plainArg(trackingCodePush)}"
}
