/*
 * Draws a fixed-width tappable card with a square, asynchronously loaded image and an uppercased
 * title under it, plus light and dark previews. The column's width and the surface's 1:1 aspect
 * ratio together set the image box.
 */
package com.fenneren.list.light.home.card

import android.content.res.Configuration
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.borderCell
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.cellWith
import com.fenneren.core.themes.globalHorizontalMargon

/**
 * openProduct is the last parameter so callers can pass it as a trailing lambda; color defaults to
 * the theme's primary colour at composition time.
 */
@Composable
fun SquareImageWithTitleCard(
    lowPosterUrl: String,
    title: String,
    color: Color = MaterialTheme.colors.primary,
    openProduct: () -> Unit,
) {
    // Padding comes before clickable, so the horizontal margin lies outside the tappable area and
    // cellWith sets the width inside that margin.
    Column(
        modifier =
            Modifier
                .padding(horizontal = globalHorizontalMargon)
                .clickable { openProduct() }
                .width(cellWith),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clipping before the border keeps both the image and the border inside cellShape;
        // fillMaxWidth plus aspectRatio(1f) makes the height equal to cellWith.
        Surface(
            modifier =
                Modifier
                    .clip(cellShape)
                    .border(1.dp, borderCell, cellShape)
                    .fillMaxWidth()
                    .aspectRatio(1f),
        ) {
            // FillHeight scales the image to the box height, so an image wider than tall is cut at
            // the sides by the clip. With no content description, accessibility services get no
            // label for it.
            AsyncImage(
                model = lowPosterUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillHeight,
            )
        }

        // uppercase() here ignores the device locale; long titles stop at three lines with an
        // ellipsis.
        Text(
            text = title.uppercase(),
            modifier =
                Modifier
                    .padding(
                        vertical = 5.dp,
                    ),
            color = color,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

@Composable
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun EmissionPCardPreview() {
    FmmRedTheme() {
        // The preview keeps the default colour and passes an empty trailing lambda as openProduct.
        SquareImageWithTitleCard(
            "https://is3-ssl.mzstatic.com/image/thumb/Purple111/v4/67/98/c7/6798c7ba-17c2-97f0-637e-14d0c037b3ac/source/100x100bb.jpg",
            "Los Misterios de las Pirámides",
        ) {
        }
    }
}
