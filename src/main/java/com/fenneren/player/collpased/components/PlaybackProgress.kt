/*
 * Shows a thin full-width linear progress bar: an indeterminate animation while buffering,
 * otherwise the determinate playback fraction. Both branches share one modifier, so the bar keeps
 * its height and width when it switches modes.
 */
package com.fenneren.player.collpased.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.core.themes.progressBlack
import com.fenneren.core.themes.progressGray
import com.fenneren.player.expended.components.animatePlaybackProgress
import com.fenneren.player.utils.PlaybackMiniControlsDefaults

@Composable
fun PlaybackProgress(
    isBuffering: Boolean,
    color: Color,
    playbackProgress: PlaybackProgressState,
) {
    val modifier = Modifier
        .height(PlaybackMiniControlsDefaults.progressHeight)
        .fillMaxWidth()
    // Buffering takes priority, so the progress value is ignored until buffering ends.
    if (isBuffering) {
        LinearProgressIndicator(
            color = color,
            modifier = modifier
        )
    } else {
        val animateProgress = animatePlaybackProgress(playbackProgress.progress)
        // The track color follows the system dark setting rather than a passed-in value:
        // progressBlack in dark mode, progressGray in light mode.
        LinearProgressIndicator(
            progress = animateProgress.value,
            color = color,
            backgroundColor = if (isSystemInDarkTheme()) {
                progressBlack
            } else {
                progressGray
            },
            modifier = modifier,
        )
    }
}
