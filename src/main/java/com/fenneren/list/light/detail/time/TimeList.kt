/*
 * Shows a paged list of editions with play, pause, download, share and delete actions on each
 * card. The first overload gets the view model from Hilt and hands it to the second. The second
 * collects UI state, now-playing metadata, playback state and paged items, marks each loaded
 * item's playState, and builds the storage permission state. The third takes no view model: it
 * copies download statuses onto items and renders the list. Items are changed in place, so cards
 * read playState and downloadStatus straight from the shared Product objects.
 */
package com.fenneren.list.light.detail.time

import android.Manifest
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenneren.app.Constants
import com.fenneren.core.compose.BackToolBar
import com.fenneren.core.compose.rememberFlowWithLifecycle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.light.base.checkPermissionOnDoAction
import com.fenneren.list.light.detail.commun.EditionFullCard
import com.fenneren.list.light.detail.commun.LoaderScreen
import com.fenneren.list.light.detail.podcast.toProductDetailUiModel
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@Composable
fun TimeList() {
    // Resolves the view model through Hilt and passes it to the overload that takes it.
    val viewModel = hiltViewModel<TimeListViewModel>()
    TimeList(
        viewModel = viewModel
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TimeList(
    viewModel: TimeListViewModel
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val nowPlaying by viewModel.nowPlaying.collectAsStateWithLifecycle()
    val playbackState by viewModel.playbackState.collectAsStateWithLifecycle()
    val lazyPagingItems = rememberFlowWithLifecycle(viewModel.listData).collectAsLazyPagingItems()
    // currentId and isPlaying key the effect below, so it reruns when the track, the play state or
    // the loaded items change; buffering counts as playing.
    val currentId = nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    val isPlaying = playbackState?.state == PlaybackStateCompat.STATE_PLAYING || playbackState?.state == PlaybackStateCompat.STATE_BUFFERING
    // Mark the edition matching the current media as playing, all others as not playing
    LaunchedEffect(currentId, isPlaying, lazyPagingItems.itemSnapshotList.items) {
        if (lazyPagingItems.itemCount > 0) { lazyPagingItems.itemSnapshotList.forEach { edition ->
            if (edition != null) {
                // The test is a substring match, so any media id that contains the edition's guid
                // marks it PLAYING; every other loaded edition is reset to NONE.
                if (nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.contains(edition.guid) == true &&
                    (playbackState?.state == PlaybackStateCompat.STATE_PLAYING || playbackState?.state == PlaybackStateCompat.STATE_BUFFERING)) edition.playState = PlayState.PLAYING
                else edition.playState = PlayState.NONE
        } } } }
    // From API 33 (TIRAMISU) up the audio media permission is requested, below it the external
    // storage read permission.
    val storagePermissionState = rememberPermissionState(
        permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE
    )
    // Only download goes through the permission check before reaching the view model; the other
    // actions are passed on as direct references.
    TimeList(
        state = state,
        lazyPagingItems = lazyPagingItems,
        download = { edition -> checkPermissionOnDoAction(permissionState = storagePermissionState){ viewModel.downloadEdition(edition) } },
        onBackNavigation = viewModel::goBack,
        play = viewModel::playListItem,
        share = viewModel::share,
        delete = viewModel::deleteEdition,
        pause = viewModel::playPause,
        playBottomSheet = viewModel::navButtonSheet
    )
}

@Composable
fun TimeList(
    state: TimeListUiState,
    lazyPagingItems: LazyPagingItems<Product>?,
    download: (Product) -> Unit,
    onBackNavigation: () -> Unit,
    play: (Int, List<Product>) -> Unit,
    share: (Product) -> Unit,
    delete: (String, String) -> Unit,
    pause: () -> Unit,
    playBottomSheet: (Product, List<Product>) -> Unit
) {
    // Copy the download status of each known download onto the matching edition
    LaunchedEffect(key1 = lazyPagingItems?.itemSnapshotList?.items, state.downloads) {
        // Runs when the loaded items or the download list change; each download is matched by uid
        // against item guid, only the first match gets its status, and downloads with no loaded
        // item are skipped.
        lazyPagingItems?.itemSnapshotList
            ?.let { snap ->
                if (snap.items.isNotEmpty()) state.downloads.forEach { download ->
                    snap.items.find { mapDownloadToEdition -> mapDownloadToEdition.guid == download.uid }
                        ?.apply { downloadStatus = download.downloadStatus } } } }
    Scaffold(
        topBar = { BackToolBar(
            title = state.title,
            onBackClick = onBackNavigation
        ) },
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Box(
            modifier = Modifier.padding(it).background(MaterialTheme.colors.surface).fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // While the snapshot has no loaded items the loader is shown instead of the list.
            if (lazyPagingItems?.itemSnapshotList?.items?.isEmpty() == true) LoaderScreen()
            else LazyColumn(
                modifier = Modifier
                    .padding(it)
                    .padding(top = 20.dp)
                    .background(MaterialTheme.colors.surface)
                    .fillMaxSize()
            ) {
                // Reading lazyPagingItems[i] lets Paging load further pages as the list scrolls.
                // Download sets the item's status to running before calling the action. Play
                // starts playback at index i over the whole loaded list unless the item is already
                // playing, in which case it pauses. The bottom sheet records i on the product
                // first.
                items(lazyPagingItems?.itemCount!!) { i -> (lazyPagingItems[i] as Product)
                    .let { product ->
                        EditionFullCard(
                            product = product.toProductDetailUiModel(),
                            share = { share(product) },
                            download = { lazyPagingItems.itemSnapshotList.items
                                .find { it.guid == product.guid }
                                ?.run { downloadStatus = Constants.STATUS_RUNNING }
                                download(product) },
                            delete = { delete(product.guid, product.urlWrapper.soundUrl) },
                            play = {
                                if (product.playState != PlayState.PLAYING) play(i, lazyPagingItems.itemSnapshotList.items)
                                else pause()
                            },
                            playBottomSheet = { product.playListIndex = i; playBottomSheet(product, lazyPagingItems.itemSnapshotList.items) },
                            isPlaying = product.playState == PlayState.PLAYING
                        ) } }
                // Trailing 80 dp of empty space after the last card.
                item { Spacer(modifier = Modifier.height(80.dp)) } } } } }

@Preview
@Composable
fun PreviewEditionsList() {
    FmmRedTheme() {
        // The preview renders only the loader inside the theme, with no data.
        LoaderScreen()
 } }
