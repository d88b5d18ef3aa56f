/*
 * Renders a tappable card that shows a title centered over a 16:9 gradient panel, or a fixed-width
 * blank spacer when the title is empty. ThemeHorizontalCardRandomColor gets its brush from
 * randomBrush and remembers it, then hands off to ThemeHorizontalCard, which does the layout. The
 * previews cover both the titled and the empty-title paths.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.cellWith
import com.fenneren.core.themes.globalHorizontalMargon

/**
 * Horizontal card with a gradient background that is remembered across recompositions.
 */
@Composable
fun ThemeHorizontalCardRandomColor(title: String, openProduct: () -> Unit) {
    // remember runs randomBrush only on the first composition, so later recompositions reuse that
    // same brush object.
    ThemeHorizontalCard(title, brush = remember { randomBrush() }, openProduct) // avoid recompose
}

@Composable
fun ThemeHorizontalCard(title: String, brush: Brush, openProduct: () -> Unit) {
    // An empty title draws no card and no click target, only a 70dp gap.
    if (title.isEmpty())
        Spacer(modifier = Modifier.width(70.dp))
    else {
        // Padding comes before clickable and width, so the tap area excludes the margins and the
        // card takes cellWith plus twice globalHorizontalMargon.
        Column(
            modifier = Modifier
                .padding(horizontal = globalHorizontalMargon)
                .clickable { openProduct() }
                .width(cellWith),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Height follows from width through aspectRatio; for example, 160dp wide gives 90dp
            // tall.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(cellShape)
                    .aspectRatio(16f / 9f),
                content = {
                    Box(
                        modifier = Modifier.background(brush),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // align(Center) overrides the Box's TopStart alignment for this Text only.
                        Text(
                            text = title,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 5.dp),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            )
        }
    }
}

/**
 * Builds a linear gradient between two fixed colors, so every call yields the same colors.
 */
fun randomBrush(): Brush {
    return Brush.linearGradient(listOf(Color(0xFFFF001E), Color(0xFF7B0105)))
}

@Preview
@Composable
fun PreviewThemeHorizontalCardRandomColor() {
    FmmRedTheme() {
        ThemeHorizontalCardRandomColor("This is preview") {}
    }
}

@Preview()
@Composable
fun PreviewThemeHorizontalCardRandomColor2() {
    // Shows the empty-title spacer path.
    FmmRedTheme() {
        ThemeHorizontalCardRandomColor("") {}
    }
}

@Preview(device = Devices.PIXEL_3A_XL)
@Composable
fun PreviewThemeHorizontalCardRandomColor3() {
    // Same as the first preview, but laid out on the PIXEL_3A_XL device profile.
    FmmRedTheme() {
        ThemeHorizontalCardRandomColor("This is preview") {}
    }
}
