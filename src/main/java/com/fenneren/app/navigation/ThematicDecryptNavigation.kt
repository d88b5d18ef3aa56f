/*
 * Pattern "<root>/thematic?guid={guid}&title={title}" and its filled form: the guid passes through
 * plainArg, while the title also gets encodedArg's URL encoding.
 */
package com.fenneren.app.navigation

/** The carousels of one theme (ThematicDecrypt), inside the tab root. */
object ThematicDecryptNavigation {
    const val DESTINATION = "thematic"
    val ARGUMENTS = listOf("guid", "title")

    fun route(root: String) = "$root/$DESTINATION" + queryPattern(*ARGUMENTS.toTypedArray())

    fun createRoute(root: String, guid: String, title: String): String =
        "$root/$DESTINATION?guid=${plainArg(guid)}&title=${encodedArg(title)}"
}
