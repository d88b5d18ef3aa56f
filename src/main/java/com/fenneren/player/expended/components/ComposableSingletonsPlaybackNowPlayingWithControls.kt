/*
 * Keeps a reusable composable lambda that draws a fixed Cast icon in the theme's primary colour,
 * with no click handling or connection state.
 */
package com.fenneren.player.expended.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.runtime.Composable

internal val castButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Cast,
        contentDescription = "Cast Button",
        tint = MaterialTheme.colors.primary
    )
}
