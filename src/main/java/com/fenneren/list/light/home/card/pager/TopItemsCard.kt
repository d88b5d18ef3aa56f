/*
 * Draws a full-width 16:9 card for one item. A poster image loaded from a URL sits behind a dark
 * band along the bottom edge, and over that band are the uppercase emission name, the title and a
 * play/pause button. Taps on the card body go to playInBottomSheet and taps on the button go to
 * playInPlayer. The card keeps no state of its own: isStop only chooses which icon is drawn.
 */
package com.fenneren.list.light.home.card.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenneren.commonui.R
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.buttonPlaySize
import com.fenneren.core.themes.transparentDark

/**
 * Stateless composable: the caller owns playback state and the callbacks, and each recomposition
 * redraws entirely from these parameters.
 */
@Composable
fun TopItemsCard(
    title: String,
    emissionName: String,
    highPosterUrl: String,
    isStop: Boolean,
    playInPlayer: () -> Unit,
    playInBottomSheet: () -> Unit,
    pause: () -> Unit,
) {
    // The outer Box layers the text row over the image surface. The IconButton handles its own
    // clicks, so a tap on it reaches playInPlayer rather than this clickable.
    Box(
        modifier = Modifier
            .clickable {
                playInBottomSheet()
            }
            .fillMaxWidth()
    ) {
        // The height is derived from the width, so a 360dp-wide card is 360 / (16 / 9) = 202.5dp
        // tall.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
        ) {
            Box {
                // FillWidth scales the image to the card's width, so a poster with a different
                // ratio is cropped or leaves gaps vertically. A null contentDescription makes
                // accessibility services skip the image.
                AsyncImage(
                    model = highPosterUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth,
                )
                // This 100dp translucent band is pinned to the bottom of the image, underneath the
                // text row.
                Box(
                    Modifier
                        .background(color = transparentDark)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .height(100.dp)
                )
            }
        }

        // The row is aligned to the bottom with 26dp of bottom padding, so it stays inside the
        // 100dp band while its content is under 74dp tall.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(bottom = 26.dp)
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text whatever width the button leaves, so long text is
            // ellipsized instead of pushing the button out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    emissionName.uppercase(),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )
                Text(
                    title,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            IconButton(
                onClick = { playInPlayer() },
            ) {
                val modifier = Modifier.size(buttonPlaySize)
                // When isStop is true the pause picture is shown, otherwise the play picture.
                val painter = if (isStop) painterResource(R.drawable.picto_pause) else painterResource(
                    R.drawable.picto_play
                )

                // Color.Unspecified leaves the drawable's own colours untinted.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = modifier,
                    tint = Color.Unspecified,
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewTopItemsCard() {
    FmmRedTheme() {

    }
}
