package com.fenneren.audio.player.models

import kotlinx.serialization.Serializable

/**
 * The saved play queue: its audio ids, the current index, the position in the current audio and
 * the playback state code, so the last played item can be resumed on the next start.
 */
@Serializable
data class QueueState(
    val queue: List<String> = emptyList(),
    val currentIndex: Int = 0,
    val seekPosition: Long = 0,
    val state: Int = 0,
)
