/*
 * Shows the screen of downloaded items: a toolbar with their count, one card per item and an empty
 * state when there are none. The Hilt-provided view model supplies the download list plus the
 * playback connection's current media and playback state as lifecycle-aware flows. The stateful
 * overload collects these, flags which download is playing, then passes plain data and view-model
 * method references to the stateless overload. The previews call that stateless overload directly
 * with fixed data. Each card's play button starts its item by index or pauses, depending on the
 * flag set earlier in the same composition.
 */
package com.fenneren.list.light.detail.download

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.core.compose.BackToolBar
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.list.R
import com.fenneren.list.light.detail.commun.DownloadCard
import java.text.NumberFormat

@Composable
fun DownloadedList(){
    // Gets the view model through Hilt, so this entry point needs no arguments.
    val viewModel : DownloadViewModel = hiltViewModel()
    DownloadedList(viewModel = viewModel)
}

@Composable
fun DownloadedList(viewModel : DownloadViewModel) {

    val downloadList by viewModel.downloadList.collectAsStateWithLifecycle()
    val nowPlaying by viewModel.playbackConnection.nowPlaying.collectAsStateWithLifecycle()
    val playbackState by viewModel.playbackConnection.playbackState.collectAsStateWithLifecycle()

    // Must come before the list is composed because it writes playState on the Download objects
    // themselves rather than building a new list, and the cards and play buttons below read that
    // field.
    UpdatePlayingState(nowPlaying,playbackState,downloadList)

    DownloadedList(
        list = downloadList,
        play = viewModel::playOfflineItem,
        delete = viewModel::deleteEdition,
        share =viewModel::share,
        onBackNavigation = viewModel::goBack,
        playButtonSheet = viewModel::navButtonSheet,
        pause = viewModel::playPause
    )
}

// Marks the download matching the current media as playing, all others as not playing
@Composable
private fun UpdatePlayingState(
    nowPlaying: MediaMetadataCompat?,
    playbackState: PlaybackStateCompat,
    downloadList: List<Download>
) {
    // Runs during composition, before the list is drawn, whenever the playing media id, the
    // playing-or-buffering flag or the downloadList changes. Buffering counts as playing.
    remember(nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING, downloadList) {
        // An empty list leaves nothing to flag.
        if (downloadList.isNotEmpty()) {
            for (download in downloadList) {
                // Matching uses contains, so a media id "offline_42" marks the download whose uid
                // is "42" as PLAYING only while the state is playing or buffering. A paused item
                // gets NONE.
                nowPlaying?.let{ playingSong ->
                    playingSong.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let{ playingSongId ->
                        if (playingSongId.contains(download.uid) && (playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING)) {
                            download.playState = PlayState.PLAYING
                        } else {
                            download.playState = PlayState.NONE
                        }
                    }
                } ?: kotlin.run {
                    // With no current media, every download gets NONE.
                    download.playState = PlayState.NONE
                }
            }
        }
    }
}

@Composable
fun DownloadedList(
    list: List<Download>,
    play: (Int) -> Unit,
    delete: (String,String) -> Unit,
    share : (String) -> Unit,
    onBackNavigation : () -> Unit,
    playButtonSheet :  (String) -> Unit,
    pause : () -> Unit,

){
    // Formats the count with the default locale, so 1200 items shows as "1,200" in an English
    // locale.
    val sNumberEpisode = NumberFormat.getInstance().format(list.size)

    Scaffold(
        topBar = {
            BackToolBar(title = getToolBarTitle(list, sNumberEpisode)){ onBackNavigation() }
        },
        contentColor = MaterialTheme.colors.surface
    ){ paddingValues ->

        if (list.isEmpty()) {
            // The empty state replaces the whole list, including the trailing spacer.
            EmptyDownload()

        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(paddingValues)
                    .background(color = MaterialTheme.colors.surface)
            ) {

                // The index is the item's position in this list and is what the view model's
                // playOfflineItem receives.
                itemsIndexed(list) { index, download ->
                    DownloadCard(
                        product =  download ,
                        play =  {
                            if (download.playState != PlayState.PLAYING) {
                                // Any state other than PLAYING, including NONE, starts this item.
                                play(index)
                            } else {
                                // Tapping the item that is already playing calls the view model's
                                // playPause instead of restarting it.
                                pause()
                            }
                        },
                        delete = delete,
                        share = share,
                        playButtonSheet = playButtonSheet,
                    )
                }

                item {
                    // Adds 100dp of scrollable blank space after the last card.
                    Spacer(modifier = Modifier.height(height = 100.dp))
                }
            }
        }
    }
}

@Composable
private fun getToolBarTitle(list: List<Download>, sNumberEpisode: String): String {
    // Only counts above one use download_toolbar_end. For example, 3 gives "3 " followed by that
    // string, while 1 and 0 both use download_toolbar.
    return "$sNumberEpisode ${if (list.size > 1) stringResource(id = R.string.download_toolbar_end) else stringResource(
        id = R.string.download_toolbar)}"
}

@Preview(showBackground = true)
@Composable
fun DownloadedListPreview() {
    FmmRedTheme {
        DownloadedList(
            list = listOf(Product().toDownload()),
            play = {},
            delete = {_, _ -> },
            share = {_ -> },
            onBackNavigation = {},
            playButtonSheet = {},
            pause = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyDownloadedListPreview() {
    FmmRedTheme {
        // An empty list exercises the EmptyDownload branch and a title built from the count 0.
        DownloadedList(
            list = listOf(),
            play = {},
            delete = {_, _ -> },
            share = {_ -> },
            onBackNavigation = {},
            playButtonSheet = {},
            pause = {},
        )
    }

}
