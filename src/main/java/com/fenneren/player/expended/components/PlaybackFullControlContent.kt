/*
 * Builds the full-screen player layout: a horizontal pager of cover art on top and the now-playing
 * details with playback controls below, placed in a ConstraintLayout. The pager's height is fixed
 * at one third of the screen height, and the controls are placed in the space between the pager
 * and the bottom of the screen. Every user action is passed straight through to caller-supplied
 * lambdas, so the only state kept here is the pager state.
 */
package com.fenneren.player.expended.components

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.core.themes.listTitle
import com.fenneren.core.themes.subTitle
import com.fenneren.player.common.DownloadStatus
import com.fenneren.player.common.NowPlayingUiModel
import com.fenneren.player.common.PlayBackStateUiModel
import com.fenneren.player.common.PlaybackQueueUiModel
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

/**
 * The default pagerState is remembered across recompositions; callers that need to drive the pager
 * themselves can pass their own.
 */
@Composable
fun PlaybackFullControlContent(
    downloadStatus: DownloadStatus,
    nowPlaying: NowPlayingUiModel,
    playbackQueueUiModel: PlaybackQueueUiModel,
    playbackProgress: PlaybackProgressState,
    playbackState: PlayBackStateUiModel,
    isAdPlaying: Boolean,
    adsProgress: Float,
    adsDuration: Float,
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colors.primary,
    titleTextStyle: TextStyle = subTitle,
    artistTextStyle: TextStyle = listTitle,
    pagerState: PagerState = rememberPagerState(),
    onArtworkClick: () -> Unit,
    share: () -> Unit,
    download: () -> Unit,
    delete: () -> Unit,
    seekTo: (Long) -> Unit,
    speed: (Float) -> Unit,
    skipToQueueItem: (Long) -> Unit,
    fastForward: () -> Unit,
    skipToPrevious: () -> Unit,
    rewind: () -> Unit,
    skipToNext: () -> Unit,
    playPause: () -> Unit,
    isCastConnected: Boolean,
    showCastDialog: () -> Unit,
    showAvailableDevices: () -> Unit,
) {
    // Screen height in dp divided by three, so an 840 dp tall screen gives a 280 dp pager; it
    // changes when the configuration changes, for example on rotation.
    val buttonSize = LocalConfiguration.current.screenHeightDp.dp / 3
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Each child is linked to the other (pager bottom to controls top, controls top to pager
        // bottom), which chains them vertically between parent top and bottom.
        val (pager, controls) = createRefs()
        PlaybackPager(
            nowPlaying,
            playbackQueueUiModel,
            modifier = Modifier.constrainAs(pager) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top)
                bottom.linkTo(controls.top)
                // A fixed height makes the pager the same size whatever its content measures.
                height = Dimension.value(buttonSize)
            },
            pagerState,
            skipToQueueItem = skipToQueueItem
        ) { audio: NowPlayingUiModel, _: Int, pagerModifier: Modifier ->
            PlayerCoverImage(
                artwork = Uri.parse(audio.coverUrl),
                modifier = pagerModifier,
                onArtworkClick
            )
        }
        // The first seven arguments are positional, so their order must match this composable's
        // parameter order.
        PlaybackNowPlayingWithControls(
            downloadStatus,
            nowPlaying,
            playbackState,
            playbackProgress,
            isAdPlaying,
            adsProgress,
            adsDuration,
            contentColor = contentColor,
            modifier = Modifier.constrainAs(controls) {
                centerHorizontallyTo(parent)
                top.linkTo(pager.bottom)
                // Linked between the pager and the parent bottom, the controls are centred in
                // whatever height the pager leaves.
                bottom.linkTo(parent.bottom)
            },
            titleTextStyle = titleTextStyle,
            artistTextStyle = artistTextStyle,
            share = share,
            download = download,
            delete = delete,
            seekTo = seekTo,
            speed = speed,
            fastForward = fastForward,
            skipToPrevious = skipToPrevious,
            rewind = rewind,
            skipToNext = skipToNext,
            playPause = playPause,
            isCastConnected = isCastConnected,
            showCastDialog = showCastDialog,
            showAvailableDevices = showAvailableDevices
        )
    }
}
