/*
 * Holds composable lambdas used by the time list: one spaces out the end of a lazy list, the other
 * draws TimeList with a titled state, no downloads and empty callbacks.
 */
package com.fenneren.list.light.detail.time

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenneren.core.themes.endOfListSpacer

/**
 * Each lambda is a val in an object, so it is created once and every use shares that one instance.
 */
internal object ComposableSingletonsTimeListKt {

    // Spacer shown after the last list item.
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(endOfListSpacer))
    }

    // Renders TimeList with an empty product list and no-op callbacks.
    internal val lambda_2: @Composable () -> Unit = {
        val state = TimeListUiState("Editions List", downloads = ArrayList())
        TimeList(
            state,
            null,
            { },
            { },
            { _, _ -> },
            { },
            { _, _ -> },
            { },
            { _, _ -> },
        )
    }
}
