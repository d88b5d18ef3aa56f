/*
 * Ad playback state; defaults to not playing, zero duration.
 */
package com.fenneren.audio.player.players

data class FmmAdData(
    val isPlaying: Boolean = false,
    val duration: Double = 0.0
)
