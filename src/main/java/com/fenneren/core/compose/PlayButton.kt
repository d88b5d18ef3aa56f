/*
 * A play or pause toggle whose icon, touch area and ripple all follow one size.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PauseCircleFilled
import androidx.compose.material.icons.rounded.PlayCircleFilled
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.fenneren.core.themes.buttonPlaySize

/** The round play button; it shows pause while isPlaying. */
@Composable
fun PlayButton(
    isPlaying: Boolean,
    size: Dp = buttonPlaySize,
    onClick: () -> Unit,
) {
    // The ripple radius is half the size, so the unbounded ripple matches the round icon; for
    // example a 64.dp size gives a 32.dp radius.
    IconButton(onClick = onClick, modifier = Modifier.size(size), rippleRadius = size / 2) {
        // The description switches with the icon, so accessibility reads the action shown; the
        // explicit tint uses primary instead of IconButton's content colour.
        Icon(
            imageVector = if (isPlaying) Icons.Rounded.PauseCircleFilled else Icons.Rounded.PlayCircleFilled,
            contentDescription = if (isPlaying) "pause" else "play",
            modifier = Modifier.size(size),
            tint = MaterialTheme.colors.primary
        )
    }
}
