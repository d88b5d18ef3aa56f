/*
 * Draws the header of a podcast detail screen as one centered column: a square cover image at half
 * the screen width, the uppercased title, a row of header buttons, the intro text and a section
 * heading. The public HeaderDetail unpacks a PodcastDetailHeaderUiModel and binds its id into
 * zero-argument play and share callbacks. The private overload does all the layout. The preview
 * calls the private overload directly with fixed values.
 */
package com.fenneren.list.light.detail.podcast.header

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.borderCell
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.list.R
import com.fenneren.list.light.detail.podcast.PodcastDetailHeaderUiModel
import com.fenneren.list.light.detail.podcast.ProductDetailHeaderIntro

/**
 * Play is bound to the model id with 0 and share to the id with true, so callers never pass those
 * values; bookmark is passed through unchanged.
 */
@Composable
fun HeaderDetail(headerUiModel: PodcastDetailHeaderUiModel,
                 play: (String, Int) -> Unit,
                 share: (String, Boolean) -> Unit,
                 bookmark: () -> Unit) {
    HeaderDetail(
        headerUiModel.headerImage,
        headerUiModel.title,
        headerUiModel.description,
        headerUiModel.isFavorite,
        headerUiModel.isPlaying,
        headerUiModel.isNews,
        { play(headerUiModel.id, 0) },
        { share(headerUiModel.id, true) },
        bookmark
    )
}

/**
 * Takes plain values rather than the model, which lets the preview render it without building a
 * PodcastDetailHeaderUiModel.
 */
@Composable
private fun HeaderDetail(
    url: String,
    title: String ,
    description:String,
    isBookmark: Boolean,
    isPlaying: Boolean,
    isNews: Boolean,
    play: () -> Unit,
    share: () -> Unit,
    bookmark: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // The cover size follows the configured screen width, so a 320 dp wide screen gives a 160 dp
    // cover.
    val screenWidth = configuration.screenWidthDp.dp
    val halfScreenWidth = screenWidth /2

    Column(
        modifier = Modifier
            .padding(top =20.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width is fixed first, so the later fillMaxWidth cannot widen it, and aspectRatio 1f then
        // derives the height from that width to make a square; clip comes before border so the
        // image is cut to cellShape.
        Surface( modifier = Modifier
            .width(halfScreenWidth)
            .clip(cellShape)
            .border(1.dp, borderCell, cellShape)
            .fillMaxWidth()
            .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = false)
        ) {
            // FillHeight scales the image to the square's height, and any width beyond the square
            // is cut off by the Surface clip; a null description leaves the image out of
            // accessibility.
            AsyncImage(model = url, contentDescription = null,
                modifier = Modifier.fillMaxSize(),contentScale = ContentScale.FillHeight)
        }

        Spacer(Modifier.height(10.dp))
        // The title is uppercased and limited to three lines, with an ellipsis after that.
        Text(title.uppercase(),
            modifier = Modifier
                .padding(horizontal = globalHorizontalMargon,vertical = 5.dp),
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.h5
        )
        HeaderButton(isBookmark, isPlaying, isNews, play, share, bookmark)

        ProductDetailHeaderIntro(description)

        // Vertical padding here is twice globalHorizontalMargon, with no horizontal padding.
        SectionCardTitle(
            modifier = Modifier
                .padding(horizontal = 0.dp,vertical = globalHorizontalMargon * 2)
                .fillMaxWidth(),
            title= stringResource(R.string.all_show))
    }
}

@Preview(showSystemUi = false, widthDp = 320)
@Composable
fun PreviewPodcastDetailHeader() {
    FmmRedTheme {
        // All callbacks are no-ops, so the buttons do nothing in the preview.
        HeaderDetail(
            url = "",
            title = "Title",
            description = "Description",
            isBookmark = false,
            isPlaying = false,
            isNews = false,
            play = {},
            share = {},
            bookmark = {}
        )
    }
}
