/*
 * Draws a titled vertical section of 16:9 product cards, each with its poster image, a darkened
 * bottom strip and a white title on top. Tapping a card first reports a tracking event, then opens
 * the product by guid and type. When the product list is empty, one shimmering placeholder of the
 * same width and ratio is drawn instead. Fixed spacers surround the title, and a theme margin
 * closes the section.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.highLight
import com.fenneren.core.themes.transparentDark
import com.fenneren.core.themes.verticalCarrouselBottomMargin
import com.fenneren.domain.models.products.list.Product
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * openItem is called with the product guid and then its type. trackEvent is called with a fixed
 * event name and then the product title.
 */
@Composable
fun TagVerticalCell(
    title: String,
    products: List<Product>,
    openItem: (String, String) -> Unit,
    trackEvent: (String, String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(20.dp))
        SectionCardTitle(title = title)
        Spacer(modifier = Modifier.height(20.dp))

        // Emptiness is checked before filtering. A non-empty list whose products all have an empty
        // resolvedItem therefore shows neither cards nor the placeholder, only the title and
        // spacers.
        if (products.isNotEmpty()) {
            products.filter { !it.resolvedItem.isEmpty() }.forEach { product ->
                Box(
                    modifier = Modifier
                        .padding(horizontal = globalHorizontalMargon)
                        .clickable {
                            // The tracking call runs before navigation on every tap, so the event
                            // is reported even if openItem leaves the screen.
                            trackEvent("decryptage_actu", product.title)
                            openItem(product.guid, product.type)
                        }
                        .fillMaxWidth(),
                ) {
                    // The aspect ratio sets the card height from its width. For example, 360dp
                    // wide gives 202.5dp tall.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(
                                16f / 9f,
                            ),
                    ) {
                        // FillWidth scales the poster to the card width and keeps the poster's own
                        // ratio, so a non-16:9 poster does not match the box height exactly.
                        AsyncImage(
                            model = product.urlWrapper.highPosterUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                    // Dark strip behind the title for readability
                    Box(
                        Modifier
                            .background(
                                transparentDark,
                            )
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .height(50.dp),
                    )

                    // The title is declared last so it draws above the strip. It may wrap to three
                    // lines, while the strip stays 50dp tall whatever the line count.
                    Text(
                        text = product.title,
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 10.dp)
                            .align(Alignment.BottomStart),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.h6,
                    )
                }
                // This gap follows every card, including the last, before the bottom margin.
                Spacer(modifier = Modifier.height(10.dp))
            }
        } else {
            // Padding comes before placeholder in the chain, so the shimmer covers only the inset
            // area and not the side margins.
            val highlight = PlaceholderHighlight.shimmer()
            val placeholderModifier = Modifier
                .padding(horizontal = globalHorizontalMargon)
                .fillMaxWidth()
                .placeholder(
                    visible = true,
                    highlight = highlight,
                    color = highLight,
                )
            Box(
                modifier = placeholderModifier,
            ) {
                // The empty Surface exists only to give the wrapping Box its 16:9 height.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                ) {
                }
            }
        }
        Spacer(modifier = Modifier.height(verticalCarrouselBottomMargin))
    }
}

@Composable
fun PreviewTagVerticalCell() {
    // The theme wraps empty content, so this preview renders no part of the cell.
    FmmRedTheme() { }
}
