/*
 * Draws a loading placeholder for a product card. It uses the same horizontal margin, cellWith
 * width, cellShape border and square image box as the real card, so swapping one for the other
 * keeps the row's layout. The square area carries an always-visible accompanist placeholder with a
 * shimmer highlight. One text slot sits below the square.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenneren.base.extension.empty
import com.fenneren.core.themes.borderCell
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.cellWith
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.highLight
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer

@Composable
fun SquareShimmerCard() {

    val highlight = PlaceholderHighlight.shimmer()

    Column(
        modifier = Modifier
            .padding(horizontal = globalHorizontalMargon)
            .width(cellWith),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The placeholder is always visible here, so the square always shimmers, and the empty
        // Surface content leaves nothing drawn beneath it.
        Surface(
            modifier = Modifier
                .clip(cellShape)
                .border(width = 1.dp, color = borderCell, shape = cellShape)
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .placeholder(visible = true, color = highLight, highlight = highlight),
        ) { }

        // This text slot follows the title's style and padding but allows up to three lines, and
        // it has no placeholder modifier, so only the square shimmers.
        Text(
            text = empty(),
            modifier = Modifier.padding(vertical = 5.dp),
            color = Color.White,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.subtitle2
        )
    }

}
