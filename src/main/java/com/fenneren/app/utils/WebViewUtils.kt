/*
 * Wraps Html.fromHtml in legacy mode, where block elements are separated by blank lines.
 */
package com.fenneren.app.utils

import android.text.Html

object WebViewUtils {
    /** The text of an HTML fragment, with its tags dropped and its entities decoded. */
    fun fromHtml(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
