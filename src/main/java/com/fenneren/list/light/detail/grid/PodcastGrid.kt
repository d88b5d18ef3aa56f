/*
 * Shows podcasts as a two-column grid under a toolbar with a back button. The first overload gets
 * a view model through Hilt, and the second collects its UI state and passes its back and detail
 * navigation methods on as callbacks. The third draws only from the state and callbacks it
 * receives, showing a loader instead of the grid while the state reports loading.
 */
package com.fenneren.list.light.detail.grid

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenneren.core.compose.BackToolBar
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.list.light.detail.commun.LoaderScreen
import com.fenneren.list.light.home.card.grid.GridCarrousel

@Composable
fun PodcastGrid(){
    // hiltViewModel returns the instance scoped to the current owner, so recompositions reuse one
    // view model.
    val viewModel = hiltViewModel<PodcastGridViewModel>()
    PodcastGrid(viewModel)
}

/**
 * affichage de la liste des podcasts
 * si l'état contient l'@code isLoading il affiche un loader
 * @see LoaderScreen
 */
@Composable
fun PodcastGrid(
    viewModel: PodcastGridViewModel
) {
    // Collection runs only while the lifecycle is at least started; each new state recomposes the
    // stateless overload.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    PodcastGrid(
        state = state,
        onBackNavigation = viewModel::goBack,
        onClick = viewModel::navigateToPodcastDetail,
    )
}

@Composable
fun PodcastGrid(
    state: PodcastGridUiState,
    onBackNavigation: () -> Unit,
    onClick: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            BackToolBar(
                title = state.title,
                onBackClick = { onBackNavigation() }
            )
        },
        backgroundColor = MaterialTheme.colors.surface,
        content = { paddingValues ->
            if (state.isLoading) {
                LoaderScreen()
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize(),
                ) {
                    // The whole carousel is one lazy item, so all of its rows are composed
                    // together.
                    item {
                        GridCarrousel(
                            productList = state.products,
                            viewName = state.screenType,
                            cellInLine = 2,
                            onClick = { id, _ ->
                                onClick(id)
                            }
                        )
                    }
                    item {
                        // Adds 16 dp of space after the grid.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        })
}

@Preview(
    name = "Podcast Grid device",
    showBackground = true,
    showSystemUi = true
)
@Composable
fun PreviewPodcastGrid(
) {
    // Wraps the Hilt-backed entry point in the app theme for the preview.
    FmmRedTheme() {
        PodcastGrid()
    }
}
