/*
 * Holds six composable lazy-list item bodies: lambda_1 adds a spacer of endOfListSpacer height at
 * the end of a list, and the others each draw a SquareShimmerCard as a loading placeholder. As
 * vals on one object, each lambda is a single instance shared by every caller.
 */
package com.fenneren.list.light.base

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenneren.core.themes.endOfListSpacer
import com.fenneren.list.light.home.card.SquareShimmerCard

/**
 * Composable Singletons para los items de lista de PodcastCarrousel:
 * espacio de fin de lista y tarjetas shimmer de carga.
 */
object ComposableSingletonsPodcastCarrouselKt {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(endOfListSpacer))
    }

    /**
     * lambda_2 through lambda_6 have the same body, so each one that is used adds one shimmer
     * card.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        SquareShimmerCard()
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        SquareShimmerCard()
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        SquareShimmerCard()
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        SquareShimmerCard()
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        SquareShimmerCard()
    }
}
