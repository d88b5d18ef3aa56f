/*
 * Holds composable lambdas for the downloaded-list screen and its previews, so one instance is
 * reused rather than a new lambda being built on each recomposition. Each lambda is created once
 * through composableLambdaInstance under its own fixed integer key, and the casts give it the
 * receiver and signature that callers pass it under.
 */
package com.fenneren.list.light.detail.download

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.fenneren.core.themes.endOfListSpacer

internal object ComposableSingletonsDownload {

    // Cached composable lambdas shared by DownloadedList and its previews
    object DownloadedListKt {
        // Spacer placed after the last item of the list
        internal val lambda_1: @Composable LazyItemScope.() -> Unit =
            composableLambdaInstance(-1100215483, false) @Composable { _: LazyItemScope ->
                Spacer(Modifier.height(endOfListSpacer))
            } as @Composable LazyItemScope.() -> Unit

        // Empty list with no-op callbacks
        internal val lambda_2: @Composable () -> Unit =
            composableLambdaInstance(2052869625, false) @Composable {
                // The arguments are positional: an empty mutable list, then six callbacks whose
                // arity (none, two or one parameter) must match DownloadedList's parameters in
                // order.
                DownloadedList(mutableListOf(), {}, { _, _ -> }, {}, {}, { _ -> }, {})
            } as @Composable () -> Unit

        /**
         * Renders EmptyDownload with no arguments, kept apart from the list lambda above.
         */
        internal val lambda_3: @Composable () -> Unit =
            composableLambdaInstance(1989145990, false) @Composable {
                EmptyDownload()
            } as @Composable () -> Unit
    }
}
