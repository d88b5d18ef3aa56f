/*
 * Holds an immutable snapshot of what the expanded player screen shows: the product, its
 * downloads, queue, now-playing item, progress, playback state, ad playback and cast connection.
 * Every field has a default, so an empty state needs no arguments.
 */
package com.fenneren.player.expended

import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.Product
import com.fenneren.player.common.NowPlayingUiModel
import com.fenneren.player.common.PlayBackStateUiModel
import com.fenneren.player.common.PlaybackQueueUiModel

/**
 * Being a data class, updates are made with copy(), so each change yields a new state object.
 */
data class FullControlUiState(
    val product: Product = Product(),
    val downloads: List<Download> = mutableListOf(),
    val playbackQueue: PlaybackQueueUiModel = PlaybackQueueUiModel(),
    val nowPlayingUiModel: NowPlayingUiModel = NowPlayingUiModel(),
    val playbackProgress: PlaybackProgressState = PlaybackProgressState(),
    val playBackStateUiModel: PlayBackStateUiModel = PlayBackStateUiModel(),
    val isAdPlaying: Boolean = false,
    val adsProgress: Float = 0f,
    val adsDuration: Float = 0f,
    val isCastConnected: Boolean = false
)
