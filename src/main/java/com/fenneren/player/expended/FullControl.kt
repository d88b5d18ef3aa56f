/*
 * Shows the full-screen player: it gets its view model from Hilt, collects the UI state, and
 * renders either a loading view or a scaffold with a close bar and the playback controls. Two
 * pieces of local state are shared by the effects and the callbacks. carrouselList holds the
 * product on screen, with any matching download's status and sound URL merged into it.
 * downloadStatus drives the download button. A second effect forwards each non-null playback state
 * from the view model's flow back into the view model, and every user action is routed to a view
 * model method.
 */
package com.fenneren.player.expended

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.core.compose.FullScreenLoading
import com.fenneren.core.themes.contentPaddingTiny
import com.fenneren.domain.models.products.list.Product
import com.fenneren.player.common.DownloadStatus
import com.fenneren.player.expended.components.PlaybackFullControlContent
import com.google.accompanist.insets.ui.Scaffold
import com.google.accompanist.insets.ui.TopAppBar
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * Entry point that gets the view model from Hilt and hands it to the overload below.
 */
@Composable
fun FullControl() {
    val viewModel = hiltViewModel<FullControlViewModel>()
    FullControl(viewModel)
}

@Composable
fun FullControl(viewModel: FullControlViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept with rememberSaveable, so it survives recreation, while downloadStatus below uses plain
    // remember and starts again at Cloud.
    val carrouselList = rememberSaveable { mutableStateOf(Product()) }
    val downloadStatus = remember { mutableStateOf<DownloadStatus>(DownloadStatus.Cloud) }
    // Runs again whenever the download list or the current product changes.
    LaunchedEffect(state.downloads, state.product) {
        // Clears the status field on the previous product object in place before it is replaced.
        carrouselList.value.downloadStatus = 0
        carrouselList.value = state.product
        // Each download whose uid equals the product guid copies its status and sound URL onto the
        // product and sets the state to Disk. If nothing matches, the state keeps its earlier
        // value, for example Running after a tap on download.
        for (download in state.downloads) {
            if (carrouselList.value.guid == download.uid) {
                carrouselList.value.downloadStatus = download.downloadStatus
                carrouselList.value.urlWrapper.soundUrl = download.soundUrl
                downloadStatus.value = DownloadStatus.Disk
            }
        }
    }
    // Keyed on the flow instance, so collection restarts only when getPlayBackState returns a
    // different flow. collectLatest cancels a handler that is still running when a newer state
    // arrives.
    LaunchedEffect(viewModel.getPlayBackState()) {
        val playbackFlow = viewModel.getPlayBackState()
        playbackFlow
            .filter { it != null }
            .collectLatest {
                viewModel.onPlaybackStateChanged(it)
            }
    }
    // Read during composition so the cast callbacks can pass a Context to the view model.
    val context = LocalContext.current
    // Download sets Running before starting the request. Delete sets Cloud only after asking the
    // view model to remove the file. Loading an article always resets to Cloud until the first
    // effect finds a matching download.
    PlaybackFullControlContent(
        state = state,
        onClose = { viewModel.navBack() },
        share = { viewModel.share(carrouselList.value.urlWrapper.articleUrl) },
        download = {
            downloadStatus.value = DownloadStatus.Running
            viewModel.downloadEdition(carrouselList.value)
        },
        delete = {
            viewModel.deleteEdition(carrouselList.value.guid, carrouselList.value.urlWrapper.soundUrl)
            downloadStatus.value = DownloadStatus.Cloud
        },
        loadArticle = {
            downloadStatus.value = DownloadStatus.Cloud
            viewModel.getArticleByGuid(it)
        },
        playPause = { viewModel.playPause() },
        seekTo = { viewModel.seekTo(it) },
        speed = { viewModel.speed(it) },
        skipToQueueItem = { viewModel.skipToQueueItem(it) },
        fastForward = { viewModel.fastForward() },
        skipToPrevious = { viewModel.skipToPrevious() },
        rewind = { viewModel.rewind() },
        skipToNext = { viewModel.skipToNext() },
        showCastDialog = { viewModel.showCastDialog(context) },
        showAvailableDevices = { viewModel.showAvailableDevices(context) },
        downloadStatus = downloadStatus.value,
    )
}

/**
 * Stateless layout. It shows the state it is given and reports every action through the callbacks.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PlaybackFullControlContent(
    state: FullControlUiState,
    onClose: () -> Unit,
    share: () -> Unit,
    download: () -> Unit,
    delete: () -> Unit,
    loadArticle: (String) -> Unit,
    playPause: () -> Unit,
    seekTo: (Long) -> Unit,
    speed: (Float) -> Unit,
    skipToQueueItem: (Long) -> Unit,
    fastForward: () -> Unit,
    skipToPrevious: () -> Unit,
    rewind: () -> Unit,
    skipToNext: () -> Unit,
    showCastDialog: () -> Unit,
    showAvailableDevices: () -> Unit,
    downloadStatus: DownloadStatus,
) {
    // The current queue index is used only as the pager's first page. Later index changes do not
    // move the pager from here.
    val pagerState = rememberPagerState(state.playbackQueue.currentIndex)
    // Whenever the now-playing id changes, the article for that id is loaded. A null or empty id
    // loads nothing.
    LaunchedEffect(state.nowPlayingUiModel.id) {
        state.nowPlayingUiModel.id?.takeIf { it.isNotEmpty() }?.apply {
            loadArticle(this)
        }
    }
    // While there is no playback state, a loading indicator fills the screen in place of the
    // controls.
    if (state.playBackStateUiModel.isNonePlayBackState) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FullScreenLoading()
        }
    } else {
        Scaffold(
            modifier = Modifier.background(MaterialTheme.colors.surface),
            backgroundColor = Color.Transparent,
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The close bar sits above the controls, with a tiny spacer between them.
                    PlaybackFullControlTopBar(onClose)
                    Spacer(Modifier.height(contentPaddingTiny))
                    // The artwork click reuses playPause, so tapping the artwork toggles playback.
                    PlaybackFullControlContent(
                        downloadStatus = downloadStatus,
                        nowPlaying = state.nowPlayingUiModel,
                        playbackQueueUiModel = state.playbackQueue,
                        playbackProgress = state.playbackProgress,
                        playbackState = state.playBackStateUiModel,
                        isAdPlaying = state.isAdPlaying,
                        adsProgress = state.adsProgress,
                        adsDuration = state.adsDuration,
                        modifier = Modifier,
                        contentColor = MaterialTheme.colors.primary,
                        pagerState = pagerState,
                        playPause = playPause,
                        share = share,
                        download = download,
                        delete = delete,
                        seekTo = seekTo,
                        speed = speed,
                        skipToQueueItem = skipToQueueItem,
                        fastForward = fastForward,
                        skipToPrevious = skipToPrevious,
                        rewind = rewind,
                        skipToNext = skipToNext,
                        onArtworkClick = playPause,
                        isCastConnected = state.isCastConnected,
                        showCastDialog = showCastDialog,
                        showAvailableDevices = showAvailableDevices
                    )
                }
            }
        )
    }
}

/**
 * Transparent app bar with no title and no elevation. Its only item is a navigation button that
 * calls onClose.
 */
@Composable
private fun PlaybackFullControlTopBar(onClose: () -> Unit) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onClose, content = ComposableSingletonsFullControl2.lambda2)
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}
