/*
 * Builds the pattern and a concrete route for one programme's episode list under a tab root. Free
 * text (header image, intro, title) goes through encodedArg, and ids and flags go through
 * plainArg.
 */
package com.fenneren.app.navigation

/** The episodes of one podcast programme (PodcastDetailList), inside the tab root. */
object PodcastProgramDetailNavigation {
    const val DESTINATION = "podcastDetail"
    const val DEFAULT_TYPE = "podcastDetail"
    val ARGUMENTS = listOf("guid", "readingType", "type", "headerImage", "intro", "title", "batchOptIn")

    /**
     * For root "podcasts" the pattern starts
     * "podcasts/podcastDetail?guid={guid}&readingType={readingType}". createRoute writes the same
     * names by hand, so ARGUMENTS and createRoute must change together.
     */
    fun route(root: String) = "$root/$DESTINATION" + queryPattern(*ARGUMENTS.toTypedArray())

    /** type is the carousel's kind: "news-p" shows the given title, header image and intro. */
    fun createRoute(
        root: String,
        guid: String,
        readingType: String,
        type: String = DEFAULT_TYPE,
        headerImage: String = "",
        intro: String = "",
        title: String = "",
        batchOptIn: String = "",
    ): String = "$root/$DESTINATION?guid=${plainArg(guid)}&readingType=${plainArg(readingType)}" +
        "&type=${plainArg(type)}&headerImage=${encodedArg(headerImage)}&intro=${encodedArg(intro)}" +
        "&title=${encodedArg(title)}&batchOptIn=${plainArg(batchOptIn)}"
}
