/*
 * Renders a titled horizontal carousel of product cards under a decorative banner, and shows
 * placeholder cards while the list is empty. The title sits between two equal spacers. Below it, a
 * Box layers a column (banner image above the card row) under a second image pinned to the
 * top-left corner. Each card click reports an event through trackEvent, then passes the product's
 * fields to openNewsPodcastDetail.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.liveBrush
import com.fenneren.core.themes.verticalCarrouselSpacingBetweenTitleAndCell
import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.R

@Composable
fun HorizontalLiveCardLight(
    modifier: Modifier,
    title: String,
    productList: List<Product>,
    trackEvent:  (String, String ) -> Unit,
    openNewsPodcastDetail: (String, String, String, String, String, String ) -> Unit,
    ) = Box(modifier = modifier.wrapContentHeight()) {
        Column {
            Spacer(modifier = Modifier.height(verticalCarrouselSpacingBetweenTitleAndCell))
            SectionCardTitle(title = title)
            Spacer(modifier = Modifier.height(verticalCarrouselSpacingBetweenTitleAndCell))
            // Box draws later children above earlier ones, so the TopStart image declared after
            // this Column overlaps the banner and the first cards.
            Box {
                Column {
                    // The 90dp start padding leaves room for the 100dp-wide overlay image, so the
                    // two overlap by 10dp horizontally.
                    Image(
                        modifier = Modifier
                            .height(70.dp)
                            .fillMaxWidth()
                            .padding(start = 90.dp, bottom = 10.dp),
                        painter = rememberAsyncImagePainter(R.drawable.ic_ondes),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    // An empty list shows the shimmer row instead of an empty carousel.
                    if (productList.isNotEmpty()) {
                        LazyRow {
                            // Items are keyed by guid, so every product in the list needs a
                            // distinct guid, because LazyRow throws on duplicate keys.
                            items(
                                count = productList.size,
                                key = { index ->
                                    productList.get(index).guid
                                }
                            ) { index ->
                                val product = productList.get(index)
                                // Tracking runs before navigation. The six arguments are
                                // positional: guid, readingType, label, highPosterUrl, intro, then
                                // the fixed tag "news-p".
                                ThemeHorizontalCard(title = product.title, brush = liveBrush) {
                                    trackEvent("carrousel_explore", product.title)
                                    openNewsPodcastDetail(
                                        product.guid,
                                        product.readingType,
                                        product.label,
                                        product.urlWrapper.highPosterUrl,
                                        product.intro,
                                        "news-p"
                                    )
                                }
                            }
                        }
                    } else {
                        RowShimmer()
                    }
                }
                // At 126dp tall, this image reaches past the 70dp banner and covers the top of the
                // card row.
                Image(
                    modifier = Modifier
                        .width(100.dp)
                        .height(126.dp)
                        .align(Alignment.TopStart),
                    painter = rememberAsyncImagePainter(R.drawable.ic_micro),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
}

/**
 * Five fixed placeholder cards fill the row while productList is empty.
 */
@Composable
private fun RowShimmer() {
    LazyRow() {
        item { ThemeHorizontalCardShimmer() }
        item { ThemeHorizontalCardShimmer() }
        item { ThemeHorizontalCardShimmer() }
        item { ThemeHorizontalCardShimmer() }
        item { ThemeHorizontalCardShimmer() }
    }
}
