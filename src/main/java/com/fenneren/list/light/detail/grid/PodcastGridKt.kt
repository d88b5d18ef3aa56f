/*
 * Holds reusable composable lambdas for the podcast grid: one adds end-of-list padding, the other
 * renders PodcastGrid with an empty list and no-op callbacks.
 */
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
object ComposableSingletonsPodcastGridKt {
    /**
     * Its receiver is LazyItemScope, so it can be used as a lazy list item; its height comes from
     * the shared endOfListSpacer theme value.
     */
    internal val lambda_1: @Composable() (LazyItemScope.() -> Unit) =
        @Composable
        { Spacer(modifier = Modifier.height(endOfListSpacer)) }
    /**
     * Shows PodcastGrid with no items and no-op callbacks, so going back or clicking does nothing.
     */
    internal val lambda_2: @Composable() (() -> Unit) =
        @Composable { PodcastGrid(state = PodcastGridUiState("Podcast Grid", mutableListOf()), onBackNavigation = {}, onClick = { _ -> }) }
}
