/*
 * Renders a tappable product card of fixed width. The top part is a square, bordered, clipped
 * image loaded asynchronously from a URL. Below it is a bold description of up to three lines.
 * Tapping anywhere on the card calls the supplied callback.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenneren.core.themes.borderCell
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.cellWith
import com.fenneren.core.themes.globalHorizontalMargon

/**
 * lowPosterUrl goes straight to Coil as the image model, and openProduct runs on a tap anywhere
 * inside the column.
 */
@Composable
internal fun SquareImageWithDescCard(
    lowPosterUrl: String,
    desc: String,
    openProduct: () -> Unit
) {

    // Padding comes before clickable, so the horizontal margin lies outside the tap area. Width
    // comes after, so cellWith is the width inside that margin.
    Column(
        modifier = Modifier
            .padding(horizontal = globalHorizontalMargon)
            .clickable { openProduct() }
            .width(cellWith),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // fillMaxWidth with a 1:1 aspectRatio makes a square as wide as cellWith. Clipping and the
        // border both use cellShape, so the outline follows the clipped corners.
        Surface(
            modifier = Modifier
                .clip(cellShape)
                .border(1.dp, borderCell, cellShape)
                .fillMaxWidth()
                .aspectRatio(1f / 1f),
        ) {
            // FillHeight scales the image to the square's height, so wider images are cropped at
            // the sides by the clip. A null description marks the image as decorative.
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = lowPosterUrl,
                contentScale = ContentScale.FillHeight,
                contentDescription = null
            )
        }

        Text(
            modifier = Modifier.padding(vertical = 5.dp),
            text = desc,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onPrimary,
        )
    }
}
