/*
 * Shows the playback queue as a horizontal pager whose pages are drawn by the caller's content
 * lambda, and keeps pager and player in step in both directions. When the queue's current index
 * changes, the pager scrolls to it; when the user stops scrolling on another page, skipToQueueItem
 * is called with that page. Both paths share lastRequestedPage, so a page already requested is not
 * sent again. An invalid queue bypasses the pager and renders the now-playing item alone.
 */
package com.fenneren.player.expended.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.util.lerp

import com.fenneren.player.common.NowPlayingUiModel
import com.fenneren.player.common.PlaybackQueueUiModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

import kotlin.math.absoluteValue
import kotlin.ranges.coerceIn

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PlaybackPager(
    nowPlayingUiModel: NowPlayingUiModel,
    playbackQueueUiModel: PlaybackQueueUiModel,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    skipToQueueItem: (Long) -> Unit,
    content: @Composable (
        nowPlaying: NowPlayingUiModel,
        index: Int,
        modifier: Modifier
    ) -> Unit
) {
    val currentIndex = playbackQueueUiModel.currentIndex

    // Last page requested from the player; reset when the queue or the now playing item changes
    var lastRequestedPage: Int? by remember(playbackQueueUiModel, nowPlayingUiModel) {
        // Starting at currentIndex means that settling on the page the player already reports
        // causes no skip request.
        mutableStateOf(currentIndex)
    }

    // Returning here means neither effect is launched and the pager is never composed.
    if (!playbackQueueUiModel.isValid) {
        content(nowPlayingUiModel, currentIndex, modifier)
        return
    }

    // Always snap to the intended page
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it jumps without animation once, when this effect first enters
        // composition.
        state.scrollToPage(currentIndex)
    }

    // When the index changes, animate to the intended page
    LaunchedEffect(currentIndex, state) {
        // The guard skips an animation when the pager already shows the player's index.
        if (currentIndex != state.currentPage) {
            state.animateScrollToPage(currentIndex)
        }

        // Notify player when settled on a different page than last requested
        snapshotFlow { state.isScrollInProgress }
            .filter { !it } // Only when we stop scrolling
            .map { state.currentPage }
            .collectLatest { newPage ->
                if (lastRequestedPage != newPage) {
                    lastRequestedPage = newPage
                    // The page index is passed on as the Long, so settling on page 3 calls
                    // skipToQueueItem(3).
                    skipToQueueItem(newPage.toLong())
                }
            }
    }

    HorizontalPager(
        count = playbackQueueUiModel.audios.size,
        modifier = modifier,
        state = state,
        key = { pos ->
            playbackQueueUiModel.audios.getOrNull(pos) ?: pos
        }
    ) { pagePosition ->
        val pageQueueItem = playbackQueueUiModel.audios.getOrNull(pagePosition) ?: NowPlayingUiModel()

        val pagerMod = Modifier.graphicsLayer {
            // The offset is 0 for the centred page and 1 one page away; at 0.5, scale is 0.925 and
            // alpha is 0.75.
            val pageOffset = calculateCurrentOffsetForPage(pagePosition).absoluteValue
            // A NaN offset leaves scale and alpha at their defaults.
            if (!pageOffset.isNaN()) {
                lerp(
                    start = 0.85f,
                    stop = 1f,
                    fraction = 1f - pageOffset.coerceIn(0f, 1f)
                ).also { scale ->
                    scaleX = scale
                    scaleY = scale
                }

                // Fade the page relative to its offset
                alpha = lerp(
                    start = 0.5f,
                    stop = 1f,
                    fraction = 1f - pageOffset.coerceIn(0f, 1f)
                )
            }
        }

        content(pageQueueItem, pagePosition, pagerMod)
    }
}
