/*
 * Centres the shared ProgressIndicator in a Box filling all offered space.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A spinner in the middle of the whole available space, while a screen's content loads. */
@Composable
fun FullScreenLoading(modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so padding passed in shrinks the area the
    // spinner is centred in.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}
