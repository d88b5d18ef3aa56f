/*
 * Builds a podcast detail screen in three layered overloads. The parameterless entry gets a view
 * model from Hilt. The middle overload collects its UI state and turns view-model methods into
 * callbacks. The stateless overload draws a scaffold with a back toolbar, then shows either an
 * error screen, a loader, or a lazy list of a header, edition cards and trailing space.
 */
package com.fenneren.list.light.detail.podcast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenneren.core.compose.BackToolBar
import com.fenneren.list.light.base.checkPermissionOnDoAction
import com.fenneren.list.light.base.getPermissionState
import com.fenneren.list.light.detail.commun.EditionCard
import com.fenneren.list.light.detail.commun.LoaderScreen
import com.fenneren.list.light.detail.podcast.header.HeaderDetail
import com.fenneren.list.light.home.ErrorScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@Composable
internal fun PodcastDetailList() {
    // The view model comes from Hilt's hiltViewModel, scoped to the nearest ViewModelStoreOwner,
    // so it survives recomposition and configuration changes.
    val productDetailViewModel: PodcastDetailViewModel = hiltViewModel()
    PodcastDetailList(viewModel = productDetailViewModel)
}

/**
 * Opting in is required because the permission state and check helpers rely on the experimental
 * accompanist permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PodcastDetailList(
    viewModel: PodcastDetailViewModel,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new uiState value recomposes the screen.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // The permission state is read here so the download lambda below can pass it to
    // checkPermissionOnDoAction instead of calling downloadEdition directly.
    val storagePermissionState = getPermissionState()
    PodcastDetailList(
        state = state.value,
        onBackNavigation = viewModel::goBack,
        bookmark = viewModel::saveProduct,
        download = { it1 -> checkPermissionOnDoAction(storagePermissionState) { viewModel.downloadEdition(it1) } },
        playBottomSheet = viewModel::navButtonSheet,
        share = viewModel::share,
        delete = viewModel::deleteEdition,
        play = viewModel::playListItem,
        retry = viewModel::provideProduct
    )
}


/**
 * This overload holds no view model and takes all data and actions as parameters, so it can be
 * driven by any fixed PodcastDetailUiState.
 */
@Composable
internal fun PodcastDetailList(
    state: PodcastDetailUiState,
    onBackNavigation: () -> Unit,
    bookmark: () -> Unit,
    download: (guId: String) -> Unit,
    playBottomSheet: (guId: String, productType: Int) -> Unit,
    share: (url: String, showTitle: Boolean) -> Unit,
    delete: (guId: String, path: String) -> Unit,
    play: (url: String, productType: Int) -> Unit,
    retry: () -> Unit,
) {
    Scaffold(
        topBar = { BackToolBar(onBackClick = { onBackNavigation() }) },
        contentColor = MaterialTheme.colors.surface,
        content = { padding ->
            if (state.isError != null) {
                // Error is checked before loading, so a non-null isError shows this screen even
                // when isLoading is also true; retry calls provideProduct in the wired overload.
                ErrorScreen(buttonAction = retry)
            } else if (state.isLoading) {
                LoaderScreen()
            } else {
                // The scaffold padding is applied so the list starts below the top bar.
                LazyColumn(
                    modifier = Modifier
                        .padding(padding)
                        .background(MaterialTheme.colors.surface)
                        .fillMaxSize()
                ) {
                    item {
                        HeaderDetail(
                            headerUiModel = state.headerUiModel,
                            play = play,
                            share = share,
                            bookmark = bookmark
                        )
                    }
                    // Items are keyed by guid, which keeps each card's state tied to its product
                    // when the list changes; Compose rejects duplicate keys, so guids must be
                    // unique.
                    itemsIndexed(
                        state.products,
                        key = { _, message -> message.guid }
                    ) { index, product ->
                        EditionCard(
                            product,
                            isFullCard = state.isFullCard,
                            index = index,
                            download = download,
                            playBottomSheet = playBottomSheet,
                            share = share,
                            delete = { guid, url ->
                                // Reset the local download status before deleting the file
                                state.products.find { it.guid == product.guid }?.downloadStatus = 0
                                delete(guid, url)
                            },
                            play = play
                        )
                    }
                    // This final item adds empty space after the last edition card.
                    item {
                        Spacer(modifier = Modifier.height(18.dp))
                        Spacer(modifier = Modifier.height(18.dp))
                    }
                }
            }
        }
    )
}
