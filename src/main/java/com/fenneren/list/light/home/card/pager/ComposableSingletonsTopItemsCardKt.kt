package com.fenneren.list.light.home.card.pager

import androidx.compose.runtime.Composable

/**
 * One object holds the lambda, so every reference shares one instance.
 */
object ComposableSingletonsTopItemsCardKt {

    // Renders a TopItemsCard with empty texts and no-op callbacks.
    internal val `lambda-1`: @Composable () -> Unit = {
        TopItemsCard("", "", "", false, {}, {}, {})
    }

}
