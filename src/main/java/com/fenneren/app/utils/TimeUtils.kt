/*
 * Formats milliseconds for display.
 */
package com.fenneren.app.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

/** A duration as the player shows it: "m:ss", or "h:mm:ss" from one hour on. */
fun millisToDuration(millis: Long): String {
    // Negative input clamps to 0, which gives "0:00".
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    // For example, 3 725 000 ms is 3725 s, or 1 h, 2 min and 5 s, giving "1:02:05"; 65 000 ms
    // gives "1:05".
    return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
}
