/*
 * Shows a detail list whose first item is a header and whose other items are edition cards, with a
 * centered spinner while loading. Four overloads pass data inward. The no-argument one gets a
 * DecryptedViewModel from Hilt. The next collects the view model's state and routes every card
 * action to it, with downloads gated on a storage permission. The third unpacks the UI state into
 * a list and a loading flag. The last draws the screen. Card actions pass the model's uid, while
 * play and the bottom sheet get the item's index.
 */
package com.fenneren.list.light.detail.tag

import android.Manifest
import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.list.light.detail.commun.EditionLightCard
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@Composable fun TagVerticalDetailList() =
    TagVerticalDetailList(viewModel = hiltViewModel())

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TagVerticalDetailList(viewModel: DecryptedViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state updates are gathered while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // From API 33 (TIRAMISU) Android asks for the media-specific READ_MEDIA_AUDIO permission, so
    // older devices fall back to READ_EXTERNAL_STORAGE.
    val storagePermissionState =
        rememberPermissionState(
            permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    Manifest.permission.READ_MEDIA_AUDIO
                else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    TagVerticalDetailList(
        state = uiState,
        download = { uid ->
            when (storagePermissionState.status) {
                // Only the Granted branch calls downloadEdition. In the Denied branch the tap
                // shows the permission request, and no download runs in that branch.
                PermissionStatus.Granted -> viewModel.downloadEdition(uid)
                is PermissionStatus.Denied -> storagePermissionState.launchPermissionRequest()
            }
        },
        onBackNavigation = viewModel::goBack,
        play = viewModel::playListItem,
        share = viewModel::share,
        delete = viewModel::deleteEdition,
        playBottomSheet = viewModel::navButtonSheet
    )
}

@Composable
fun TagVerticalDetailList(
    state: DecryptedUiState,
    download: (String) -> Unit,
    onBackNavigation: () -> Unit,
    play: (Int) -> Unit,
    share: (String) -> Unit,
    delete: (String) -> Unit,
    playBottomSheet: (Int) -> Unit
) {
    // isLoading decides whether the list is composed at all, so resolvedItemList is only drawn
    // once loading ends.
    TagVerticalDetailList(
        state.resolvedItemList,
        state.isLoading,
        download,
        onBackNavigation,
        play,
        share,
        delete,
        playBottomSheet
    )
}

@Composable
fun TagVerticalDetailList(
    carrouselList: List<DecryptedUiModel>,
    isLoading: Boolean,
    download: (String) -> Unit,
    onBackNavigation: () -> Unit,
    play: (Int) -> Unit,
    share: (String) -> Unit,
    delete: (String) -> Unit,
    playBottomSheet: (Int) -> Unit
) {
    // The content lambda's padding is applied to the Box so the content respects the Scaffold's
    // insets.
    Scaffold(backgroundColor = MaterialTheme.colors.surface) {
        Box(
            Modifier.padding(it)
                .background(color = MaterialTheme.colors.surface)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // While loading, only the spinner is composed. carrouselList is ignored and the
            // trailing spacer is not added.
            if (isLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            else
             LazyColumn(
                        modifier =
                            Modifier.background(color = MaterialTheme.colors.surface).fillMaxSize()
                    ) {
                        // Each uid is used as the item key, so uids must be unique within the list
                        // because Compose rejects duplicate keys. Keys also keep each item's state
                        // attached to it when the list changes.
                        itemsIndexed(
                            items = carrouselList,
                            key = { _, resolvedItem -> resolvedItem.uid }
                        ) { index, model ->
                            if (index == 0)
                                // The model at index 0 becomes the header and only its images,
                                // title and intro are read. In the preview, the model with uid "0"
                                // is drawn this way.
                                DecryptedHeader(
                                    images = model.images,
                                    title = model.title,
                                    intro = model.intro,
                                    onBackNavigation = onBackNavigation,
                                )
                            else
                                EditionLightCard(
                                    0f,
                                    title = model.title,
                                    emissionName = model.emissionName,
                                    date = model.date,
                                    soundReadingTime = model.readingTime,
                                    downloadStatus = model.downloadStatus,
                                    isPlaying = model.isPlaying,
                                    share = { share(model.uid) },
                                    download = { download(model.uid) },
                                    delete = { delete(model.uid) },
                                    play =
                                        remember(play, index) {
                                            {
                                                // remember keys on play and index, so each card
                                                // keeps the same lambda across recompositions until
                                                // either changes. The index counts the header, so
                                                // the first card passes 1.
                                                play.invoke(index)
                                            }
                                        },
                                    playBottomSheet =
                                        remember(playBottomSheet, index) {
                                            {
                                                // As with play, this receives the position in the
                                                // full list, header included.
                                                playBottomSheet.invoke(index)
                                            }
                                        }
                                )
                        }
                        // The 73 dp spacer is added after all models, even when the list is empty.
                        item(content = { Spacer(Modifier.height(73.dp)) })
                    }
        }
    }
}

/**
 * The two annotations together produce four previews, one light and one dark per device.
 */
@Pixel4PreviewLightDark
@Pixel4aPreviewLightDark
@Composable
fun PreviewTagVerticalDetailList() {
    // Uses previewPagingData with loading off and no-op callbacks, so one header and one card are
    // drawn.
    FmmRedTheme { TagVerticalDetailList(previewPagingData, false, {}, {}, {}, {}, {}, {}) }
}

/** Draws the preview on a Pixel 4, in the light and in the dark theme. */
@Preview(name = "Pixel 4 light", device = Devices.PIXEL_4)
@Preview(name = "Pixel 4 dark", device = Devices.PIXEL_4, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class Pixel4PreviewLightDark

/** Draws the preview on a Pixel 4a, in the light and in the dark theme. */
@Preview(name = "Pixel 4a light", device = Devices.PIXEL_4A)
@Preview(name = "Pixel 4a dark", device = Devices.PIXEL_4A, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class Pixel4aPreviewLightDark

/** A header row and one edition card. */
private val previewPagingData = listOf(
    DecryptedUiModel("0", "", "Décryptage", "Intro", "", "", "", 0, false),
    DecryptedUiModel("1", "01/01/2024", "Edition", "", "", "Emission", "600", 0, false),
)
