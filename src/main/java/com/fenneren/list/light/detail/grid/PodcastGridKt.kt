package com.fenneren.list.light.detail.grid

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenneren.core.themes.endOfListSpacer

/**
 * @suppress
 */
@Suppress("ktlint:standard:class-naming")
object `ComposableSingletons$PodcastGridKt` {
    /**
     * One shared item that leaves endOfListSpacer of empty height after the last entry of a lazy
     * list.
     */
    internal val lambda_1: @Composable() (LazyItemScope.() -> Unit) =
        @Composable
        { Spacer(modifier = Modifier.height(endOfListSpacer)) }
    /**
     * Shows PodcastGrid with no items and no-op callbacks, so refreshing or clicking does nothing.
     */
    internal val lambda_2: @Composable() (() -> Unit) =
        @Composable { PodcastGrid(uiState = PodcastGridUiState("Podcast Grid", mutableListOf()), onRefresh = {}, onItemClicked = { _ -> }) }
}
