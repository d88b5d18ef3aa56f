/*
 * Queue snapshot for the UI; the default instance is empty and marked invalid, while its index
 * zero is flagged valid.
 */
package com.fenneren.player.common

data class PlaybackQueueUiModel(
    val ids: List<String> = emptyList(),
    val audios: List<NowPlayingUiModel> = emptyList(),
    val title: String? = null,
    val initialMediaId: String = "",
    val currentIndex: Int = 0,
    val isIndexValid: Boolean = true,
    val isValid: Boolean = false
)
