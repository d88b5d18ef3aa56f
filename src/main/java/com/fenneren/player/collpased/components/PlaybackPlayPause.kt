/*
 * Draws a play/pause icon button that takes a weighted share of its parent Row and forwards taps
 * to onPlayPause only when no ad is playing.
 */
package com.fenneren.player.collpased.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.fenneren.core.compose.IconButton
import com.fenneren.core.themes.buttonPlaySize

@Composable
fun RowScope.PlaybackPlayPause(
    playIcon: ImageVector,
    size: Dp = buttonPlaySize,
    isAdPlaying: Boolean,


    onPlayPause: () -> Unit,
) {
    // weight(1f) needs RowScope, which is why this is a RowScope extension; the button splits the
    // row's free width with other weighted siblings.
    IconButton(
        onClick = {
            // Play/pause is ignored while an ad is playing
            if (!isAdPlaying)
                onPlayPause()
        },
        modifier = Modifier
            .weight(1f),
        contentColor = LocalContentColor.current
    ) {
        // contentDescription is null, so this icon carries no accessibility label; its size
        // defaults to buttonPlaySize.
        Icon(
            imageVector = playIcon,
            contentDescription = null,
            modifier = Modifier.size(size)
        )
    }
}
