/*
 * Immutable display state for the playback controls; its defaults mean not buffering, with no
 * previous or next item and a play icon.
 */
package com.fenneren.player.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.ui.graphics.vector.ImageVector

data class PlayBackStateUiModel(
    val isBuffering: Boolean = false,
    val hasPrevious: Boolean = false,
    val hasNext: Boolean = false,
    val isNonePlayBackState: Boolean = false,
    val playImage: ImageVector = Icons.Filled.PlayCircleFilled
)
