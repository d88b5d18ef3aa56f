/*
 * Draws a loading placeholder shaped like a horizontal theme card: a fixed-width, clipped column
 * holding one 16:9 surface covered by a shimmering highlight.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.cellWith
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.highLight
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Takes no parameters and keeps no state, so each call draws the same placeholder.
 */
@Composable
fun ThemeHorizontalCardShimmer() {
    // Padding comes before clip and width, so the horizontal margin stays outside the clipped
    // shape and cellWith sizes only the area inside it.
    Column(
        Modifier
            .padding(horizontal = globalHorizontalMargon)
            .clip(cellShape)
            .width(cellWith),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The placeholder flag is fixed at true, so the shimmer always shows over an empty body;
        // aspectRatio(16 / 9f) derives height from full width, e.g. 160 wide gives 90 tall.
        Surface(
            Modifier
                .fillMaxWidth()
                .placeholder(
                    true, color = highLight, highlight = PlaceholderHighlight.shimmer()
                )
                .clip(cellShape)
                .aspectRatio(16 / 9f)
        ) {

        }
    }
}
