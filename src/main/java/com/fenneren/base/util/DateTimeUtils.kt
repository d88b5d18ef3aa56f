/*
 * Formats an epoch-millisecond timestamp with a caller-supplied pattern, replacing Arabic and
 * Persian default locales with English ones.
 */
package com.fenneren.base.util

import com.fenneren.base.extension.empty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTimeUtils {

    companion object {
        fun getDateCurrentTimeZone(timestamp: Long, format: String): String {
            // A timestamp of 0 yields the empty string. An invalid pattern makes SimpleDateFormat
            // throw, which is caught and also returns the empty string.
            return if (timestamp == 0L) empty()
            else {
                try {
                    var locale = Locale.getDefault()
                    // For these language codes, the pattern is formatted under an English-language
                    // locale instead of the default one.
                    if (locale.language == "ar")
                        locale = Locale("en", "TN")
                    if (locale.language == "fa")
                        locale = Locale("en", "en".uppercase())
                    val sdf = SimpleDateFormat(format, locale)
                    sdf.format(Date(timestamp))
                } catch (e: Exception) {
                    empty()
                }
            }
        }
    }
}
