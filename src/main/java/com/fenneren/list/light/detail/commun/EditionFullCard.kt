/*
 * Draws one product card: a row with a 16:9 thumbnail beside an optional uppercased emission name,
 * the date and the title, then an action row and a divider. Tapping anywhere in the top row calls
 * playBottomSheet. Reading time, download status, isPlaying and the share, download, delete and
 * play callbacks go on to ShareDownloadWithPlayRow. getPaddingByUrl sets the top row's vertical
 * padding from whether the product has a poster URL.
 */
package com.fenneren.list.light.detail.commun

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.horizontalPadding
import com.fenneren.list.light.detail.podcast.ProductDetailUiModel

/**
 * [globalHorizontalMargon] is used only if there is an image...
 */
@Composable
fun EditionFullCard(
    product: ProductDetailUiModel,
    showTitle: Boolean = true,
    isPlaying: Boolean = false,
    share: () -> Unit,
    download: () -> Unit,
    delete: () -> Unit,
    play: () -> Unit,
    playBottomSheet: () -> Unit
) {
    // Horizontal padding is set once here, so the top row, action row and divider all share the
    // same side inset.
    Column(modifier = Modifier.padding(horizontal = horizontalPadding)) {
        // The clickable covers the whole row, so tapping the image or any text opens
        // playBottomSheet.
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = getPaddingByUrl(product))
                .fillMaxWidth()
                .clickable { playBottomSheet() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The box is 120.dp wide and 16:9, so it is 67.5.dp tall. It is laid out even when
            // highPosterUrl is empty.
            Surface(
                modifier = Modifier
                    .width(120.dp)
                    .aspectRatio(16f / 9f),
                content = {
                    AsyncImage(
                        model = product.highPosterUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }
            )
            // Each text has a 10.dp start padding, which keeps it clear of the thumbnail.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // With showTitle false, only the date and title remain.
                if (showTitle) {
                    // The uppercased name wraps up to 3 lines, then ends in an ellipsis.
                    Text(
                        text = product.emissionName.uppercase(),
                        modifier = Modifier.padding(start = 10.dp),
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
                Text(
                    text = product.date,
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.Gray,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.subtitle2
                )
                // The title uses subtitle1, while the two lines above use subtitle2.
                Text(
                    text = product.title,
                    modifier = Modifier.padding(start = 10.dp),
                    color = MaterialTheme.colors.onPrimary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
        // The arguments are positional, so their order must match that function's parameter order.
        ShareDownloadWithPlayRow(
            product.soundReadingTime,
            product.downloadStatus,
            isPlaying,
            share,
            download,
            delete,
            play
        )
        // The 10.dp above and below keep stacked cards apart.
        Divider(modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp))
    }
}

/**
 * An empty highPosterUrl gives 0.dp. Any other value, even whitespace, gives
 * globalHorizontalMargon, which the top row uses as its vertical padding, not horizontal.
 */
@Composable
private fun getPaddingByUrl(model: ProductDetailUiModel) =
    if (model.highPosterUrl.isEmpty()) 0.dp else globalHorizontalMargon

@Preview(name = "LightTheme", showSystemUi = false, showBackground = true)
@Composable
fun PreviewEditionFullCard() {
    FmmRedTheme {
    }
}

@Preview(name = "DarkTheme", showSystemUi = false, showBackground = true)
@Composable
fun PreviewDarkEditionFullCard() {
    FmmRedTheme(darkTheme = true) {
    }
}
