/*
 * Shows a horizontal pager with one card per product and a dot indicator under each card. A single
 * pager state drives both the pager and the indicators. Taps on a card go back to the caller:
 * playList receives the whole list and the page index when that product is not playing, and pause
 * is called otherwise. playButtonSheet receives the product, after its playListIndex has been set
 * to the page, and a new ArrayList copy of the list.
 */
package com.fenneren.list.light.home.card.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenneren.core.themes.graySearch
import com.fenneren.core.themes.lightGray
import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.Product
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.pager.ExperimentalPagerApi

/**
 * [HorizontalPager] de los top item
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TopItemHorizontalPager(
    productList: List<Product>,
    playButtonSheet: (Product, List<Product>) -> Unit,
    pause: () -> Unit,
    playList: (List<Product>, Int) -> Unit
) {
    // One remembered state, starting at the first page, is shared by the pager and each indicator,
    // so the highlighted dot follows the current page across recompositions.
    val state = rememberPagerState(initialPage = 0)
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // There is one page per product. An empty list gives zero pages, so neither a card nor an
        // indicator is drawn.
        HorizontalPager(
            count = productList.size,
            modifier = Modifier.fillMaxWidth().offset(y = (-15).dp),
            state = state,
        ) { page ->
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // isStop is true only when this page's product is PLAYING.
                TopItemsCard(
                    title = productList[page].title,
                    emissionName = productList[page].emissionName,
                    highPosterUrl = productList[page].urlWrapper.highPosterUrl,
                    isStop = productList[page].playState == PlayState.PLAYING,
                    playInPlayer = {
                       if (productList[page].playState != PlayState.PLAYING) {
                           // For example, tapping the third card of a five-item list that is not
                           // playing calls playList(productList, 2), so playback starts at that
                           // index.
                           playList(productList, page)
                       } else {
                           // When the product is already PLAYING, the same tap pauses it.
                           pause()
                       }
                    },
                    playInBottomSheet = {
                        productList[page].playListIndex = page
                        playButtonSheet(
                            productList[page],
                            ArrayList(productList),
                        )
                    },
                    pause = pause
                )
                // The indicator is drawn inside every page's Box, at the bottom center with 10dp
                // of bottom padding. All copies read the shared state.
                HorizontalPagerIndicator(
                    pagerState = state,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            bottom = 10.dp
                        )
                        .align(Alignment.BottomCenter),
                    activeColor = lightGray,
                    inactiveColor = graySearch
                )
            }
        }
    }
}
