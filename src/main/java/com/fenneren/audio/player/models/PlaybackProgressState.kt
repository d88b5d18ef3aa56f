/*
 * Holds playback timing in milliseconds and derives progress fractions, clamped to 0–1, and
 * formatted durations from it.
 */
package com.fenneren.audio.player.models

import com.fenneren.app.utils.millisToDuration
import kotlin.ranges.coerceIn

data class PlaybackProgressState(
    val total: Long = 0,
    val position: Long = 0,
    val elapsed: Long = 0,
    val buffered: Long = 0,
) {
    /**
     * Adding one to total avoids dividing by zero; for example, total 999, position 400 and
     * elapsed 100 give 500/1000 = 0.5.
     */
    val progress get() = ((position.toFloat() + elapsed) / (total + 1)).coerceIn(0f, 1f)
    val bufferedProgress get() = (buffered.toFloat() / (total + 1)).coerceIn(0f, 1f)
    val currentDuration get() = millisToDuration(position + elapsed)
    val totalDuration get() = millisToDuration(total)
}
