/*
 * Holds two fixed dp sizes: a 56 dp height and a 4 dp progress height.
 */
package com.fenneren.player.utils

import androidx.compose.ui.unit.dp

object PlaybackMiniControlsDefaults {
    val height = 56.dp
    val progressHeight = 4.dp
}
