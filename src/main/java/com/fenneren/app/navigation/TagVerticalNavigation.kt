/*
 * Builds the tag list pattern under a tab root, e.g.
 * "search/tagVertical?guid={guid}&type={type}&title={title}", and createRoute fills it,
 * double-encoding only the title.
 */
package com.fenneren.app.navigation

/** The episodes of one tag, as a vertical list (TagVerticalDetailList), inside the tab root. */
object TagVerticalNavigation {
    const val DESTINATION = "tagVertical"
    val ARGUMENTS = listOf("guid", "type", "title")

    fun route(root: String) = "$root/$DESTINATION" + queryPattern(*ARGUMENTS.toTypedArray())

    fun createRoute(root: String, guid: String, type: String, title: String = ""): String =
        "$root/$DESTINATION?guid=${plainArg(guid)}&type=${plainArg(type)}&title=${encodedArg(title)}"
}
