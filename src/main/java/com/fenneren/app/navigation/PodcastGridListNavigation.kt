/*
 * Pairs the grid's pattern podcastGrid?guid={guid}&title={title}&type={type} with createRoute,
 * which fills it; only the title gets encodedArg's double encoding.
 */
package com.fenneren.app.navigation

/** The grid of the podcasts of one carousel (PodcastGrid). */
object PodcastGridListNavigation {
    const val DESTINATION = "podcastGrid"
    val ARGUMENTS = listOf("guid", "title", "type")
    val route = DESTINATION + queryPattern(*ARGUMENTS.toTypedArray())

    fun createRoute(guid: String, title: String, type: String = ""): String =
        "$DESTINATION?guid=${plainArg(guid)}&title=${encodedArg(title)}&type=${plainArg(type)}"
}
