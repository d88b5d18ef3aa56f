/*
 * Stateless string helpers for URL encoding, clock-style duration text, tag stripping and
 * marker-based substring extraction. The two time formatters read the string as milliseconds and
 * return the empty string for "0" or for text that is not a number.
 */
package com.fenneren.base.extension

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

fun String.Companion.empty() = ""
fun empty() = String.empty()

/**
 * URLEncoder applies form encoding, so a space becomes "+" rather than "%20".
 */
fun String.encodeUrl(): String =
    URLEncoder.encode(this, "UTF-8") ?: ""

fun String.decodeUrl(): String =
    URLDecoder.decode(this, "UTF-8") ?: ""

/**
 * Minutes are not capped at 60, so "3725000" is 3725 s and gives "62:05".
 */
fun String.toTimeFormat(): String =
    if (this == "0") empty()
    else this.toLongOrNull()?.let {
        val mSeconds = it
        val seconds: Long = mSeconds / 1000
        val minutes: Long = seconds / 60
        String.format(
            "%02d:%02d",
            minutes,
            seconds % 60
        )
    } ?: empty()


/**
 * With no underscore, lastIndexOf gives -1 and substring starts at 0, so the whole string is
 * returned.
 */
fun String.getSubstringAfterLastUnderscore(): String {
    val lastIndex = this.lastIndexOf("_")
    val lastPart = this.substring(lastIndex + 1)
    return lastPart
}

fun String.ensureStringEndsWithSlash(): String {
    val finalUrl = if (!this.endsWith("/")) {
        "$this/"
    } else {
        this
    }
    return finalUrl
}

/**
 * Returns the text between the last two occurrences of target, or null if there are fewer than
 * two. For "a_b_c" and "_", the last match is at 3, the search before it finds 1, and the range 2
 * until 3 gives "b".
 */
fun String.substringBetweenLastOccurrences(target: String): String? {
    return lastIndexOf(target)
        .takeIf { it >= 0 }
        ?.let { it..(it + target.length) }
        ?.let { indexPair ->
            lastIndexOf(target, startIndex = indexPair.first - 1)
                .takeIf { it >= 0 }
                ?.let { (it + target.length) until indexPair.first }
        }
        ?.let { substring(it) }
}

/**
 * Removes exact tag literals by plain text replacement without parsing, so a tag carrying
 * attributes stays in place.
 */
fun String.removeHtml(): String {
    var newString = this.replace("<p>", "")
        .replace("</p>", "")
        .replace("<strong>", "")
        .replace("</strong>", "")
        .replace("<span>", "")
        .replace("</span>", "")
        .replace("<p>\u00a0</p>", "")
        .replace("<p><strong>\u00a0</strong></p>", "")
        .replace("<p><br/><br/></p>", "")
        .replace("<p><br/></p>", "")
        .replace("<p><br/>\u00a0</p>", "")
        .replace("<p><br/><br/>\u00a0</p>", "")
        .replace("<p><br/><br/><br/>\u00a0</p>", "")
        .replace("<em>", "")
        .replace("</em>", "")
    return newString
}

/**
 * Hours wrap at 24 and are folded into minutes. For "3725000", hours is 1 and minutes is 2, which
 * gives "62:05". Locale.ENGLISH keeps the output independent of the device locale.
 */
fun String.toPodcastTimeFormat(): String =
    if (this == "0") empty()
    else this.toLongOrNull()?.let {
        val mSeconds = it
        val seconds: Long = mSeconds / 1000
        val minutes: Long = mSeconds / (1000 * 60) % 60
        val hours: Long = mSeconds / (1000 * 60 * 60) % 24
        val finalMinutes = hours * 60 + minutes
        if (hours > 0)
            String.format(
                java.util.Locale.ENGLISH,
                "%02d:%02d",
                finalMinutes,
                seconds % 60
            )
        else
            String.format(
                java.util.Locale.ENGLISH,
                "%02d:%02d",
                minutes,
                seconds % 60
            )
    } ?: empty()

fun String?.orBlank(): String = this ?: ""
