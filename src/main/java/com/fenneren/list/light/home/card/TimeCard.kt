/*
 * Draws a titled card that gives the first three products of a list as tappable poster tiles: one
 * large square tile on the left, and two stacked tiles in a column on the right. Each tile first
 * reports a tracking event with its own label, then hands that product's guid, title, type and
 * push tracking code to the caller's openItem callback. The card keeps no state, and all
 * navigation and tracking are left to the two callbacks.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.globalCarrouselOuterVerticalMargin
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.redBrush
import com.fenneren.domain.models.products.list.Product

/**
 * the time card composable, shown only when at least three products are available
 *
 * @param title title of the card
 * @param productList list of product to display
 * @param openItem opens a product from its guid, title, type and push tracking code
 * @param trackEvent sends a tracking event
 */
@Composable
fun TimeCard(
    title: String,
    productList: List<Product>,
    openItem: (String, String, String, String) -> Unit,
    trackEvent: (String, String) -> Unit,
) {
    // The size check guarantees that indexes 0, 1 and 2 exist for the tiles below. With zero to
    // two products nothing is emitted, not even the title, and any product after the third is
    // ignored.
    if (productList.size > 2) {
        Column(
            modifier = Modifier.padding(vertical = globalCarrouselOuterVerticalMargin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionCardTitle(
                title = title
            )

            // Both the square tile and the right-hand column have weight 1, so they split the row
            // width equally once the 10dp spacer is taken out. For example, 330dp of content width
            // gives each one 160dp.
            Row(
                modifier = Modifier.padding(
                    horizontal = globalHorizontalMargon,
                    vertical = globalHorizontalMargon,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The aspect ratio of 1 makes the first product's tile as tall as it is wide, for
                // example 160 by 160dp.
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // The event is sent before openItem, so tracking runs even if opening
                            // the product leaves this screen.
                            trackEvent("timing_temps", "combien_temps_5mn")
                            openItem(
                                productList.first().guid,
                                productList.first().title,
                                productList.first().type,
                                productList.first().trackingCodePush,
                            )
                        }
                        .clip(cellShape)
                        .aspectRatio(1f),
                ) {
                    // The red brush is painted before the circle clip, so the clip shapes the
                    // poster image and not the red fill.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(brush = redBrush)
                            .clip(CircleShape),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // With no content description, screen readers get no label for the poster.
                        AsyncImage(
                            model = productList.first().urlWrapper.highPosterUrl,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(30.dp),
                            contentDescription = null,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The second and third products share this column, in the half of the row not
                // taken by the square tile.
                Column(modifier = Modifier.weight(1f)) {
                    // A ratio of 1.6 makes this tile wider than tall, for example 160dp wide and
                    // 100dp high, which leaves room below it for the third tile.
                    Surface(
                        modifier = Modifier
                            .clickable {
                                // This is the same event category as the first tile, with a label
                                // that marks the second slot.
                                trackEvent("timing_temps", "combien_temps_20mn")
                                openItem(
                                    productList[1].guid,
                                    productList[1].title,
                                    productList[1].type,
                                    productList[1].trackingCodePush,
                                )
                            }
                            .clip(cellShape)
                            .aspectRatio(ratio = 1.6f),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(brush = redBrush)
                                .clip(shape = CircleShape),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The 10dp padding, against 30dp on the square tile, lets the poster
                            // fill more of these smaller tiles.
                            AsyncImage(
                                model = productList[1].urlWrapper.highPosterUrl,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(10.dp),
                                contentDescription = null,
                            )
                        }
                    }
                    // The 5dp gap between the stacked tiles is half of the 10dp gap between the
                    // row's two halves.
                    Spacer(modifier = Modifier.height(5.dp))
                    // Unlike the other two tiles, this one sets no aspect ratio, so its height
                    // comes from the space the column gives it and not from its width.
                    Surface(
                        modifier = Modifier
                            .clickable {
                                // The label marks the third slot, and the product passed is always
                                // the one at index 2.
                                trackEvent("timing_temps", "combien_temps_jai_le_temps")
                                openItem(
                                    productList[2].guid,
                                    productList[2].title,
                                    productList[2].type,
                                    productList[2].trackingCodePush,
                                )
                            }
                            .clip(cellShape),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(redBrush)
                                .clip(shape = CircleShape),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            AsyncImage(
                                model = productList[2].urlWrapper.highPosterUrl,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(10.dp),
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewTimeCard() {
    // The theme block holds no content, so the preview renders no card.
    FmmRedTheme() {
    }
}
