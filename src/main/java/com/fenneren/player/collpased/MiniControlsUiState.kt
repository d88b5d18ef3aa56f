/*
 * Holds everything the collapsed mini player needs to draw itself in one immutable object, rebuilt
 * as a whole on each playback change. The defaults describe a hidden, idle player with the play
 * icon and no progress bar.
 */
package com.fenneren.player.collpased

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.ui.graphics.vector.ImageVector
import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.player.common.NowPlayingUiModel
import com.fenneren.player.common.PlaybackQueueUiModel

/**
 * Every field has a default, so the no-argument instance serves as the placeholder state before
 * any playback data arrives.
 */
class MiniControlsUiState(
    val nowPlayingUiModel: NowPlayingUiModel = NowPlayingUiModel(),
    val playbackQueueUiModel: PlaybackQueueUiModel = PlaybackQueueUiModel(),
    val playbackProgress: PlaybackProgressState = PlaybackProgressState(),
    val isAdPlaying: Boolean = false,
    val isVisible: Boolean = false,
    val isPlaybackProgressVisible: Boolean = false,
    val playIcon: ImageVector = Icons.Filled.PlayCircle,
    val isBuffering: Boolean = false
)
