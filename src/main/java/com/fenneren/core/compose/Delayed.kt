/*
 * Keeps content out of the composition for a short delay after entry, then shows it in a Box with
 * the given modifier.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * Shows its content only once it has stayed in the composition for delayMillis, so that a short
 * wait (e.g. a brief buffering) does not flash an indicator.
 */
@Composable
fun Delayed(
    modifier: Modifier = Modifier,
    delayMillis: Long = 300,
    content: @Composable () -> Unit,
) {
    var visible by remember { mutableStateOf(false) }
    // Keyed on Unit, the effect runs once per entry; a later delayMillis change does not restart
    // it, and leaving early cancels it, so nothing shows.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        visible = true
    }
    if (visible) {
        Box(modifier) { content() }
    }
}
