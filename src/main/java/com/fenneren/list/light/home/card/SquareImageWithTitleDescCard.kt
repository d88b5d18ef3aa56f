/*
 * Draws a fixed-width product card: a square, bordered image loaded from a URL, then an uppercased
 * title and a description below it, with the whole card forwarding taps to the caller. Text
 * colours come in as parameters, while the width, margin, shape and border colour come from shared
 * theme values, so cards placed in a row line up. A second overload with no parameters shares the
 * name.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.borderCell
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.cellWith
import com.fenneren.core.themes.globalHorizontalMargon

@Composable
fun SquareImageWithTitleDescCard(
    url: String,
    title: String,
    desc: String,
    titleColor: Color,
    descColor: Color,
    openProduct: () -> Unit
) {

    // Modifier order matters: padding comes before clickable, so the horizontal margin is outside
    // the tap area, and the card spans cellWith plus twice globalHorizontalMargon.
    Column(
        modifier = Modifier
            .padding(horizontal = globalHorizontalMargon)
            .clickable(onClick = openProduct)
            .width(cellWith),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Clipping before the border keeps the image corners inside cellShape; aspectRatio(1.0f)
        // after fillMaxWidth makes the height equal to cellWith.
        Surface(
            modifier = Modifier
                .clip(cellShape)
                .border(width = 1.dp, color = borderCell, shape = cellShape)
                .fillMaxWidth()
                .aspectRatio(1.0f),
        ) {
            // FillHeight scales the image to the square's height, so wider images overflow
            // sideways and are trimmed by the clip.
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillHeight,
            )
        }

        // The title is at most two lines and ends in an ellipsis, so long names cannot push the
        // description down indefinitely.
        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(vertical = 5.dp),
            color = titleColor,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle2
        )

        Text(
            text = desc,
            modifier = Modifier.padding(vertical = 5.dp),
            color = descColor,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.subtitle1
        )

    }

}

@Composable
fun SquareImageWithTitleDescCard() {
   FmmRedTheme{

   }
}
