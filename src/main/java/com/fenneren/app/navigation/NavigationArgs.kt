package com.fenneren.app.navigation

import android.net.Uri
import com.fenneren.base.extension.encodeUrl

/** A route argument as it is: the navigation library decodes it once. */
internal fun plainArg(value: String): String = Uri.encode(value)

/**
 * A route argument that the screen decodes itself with decodeUrl (titles, intros, image URLs):
 * URL-encoded, then encoded once more for the navigation library's own decoding.
 */
internal fun encodedArg(value: String): String = Uri.encode(value.encodeUrl())

/** The query part "?a={a}&b={b}" of a route pattern with these argument names. */
internal fun queryPattern(vararg names: String): String =
    names.joinToString("&", prefix = "?") { "$it={$it}" }
