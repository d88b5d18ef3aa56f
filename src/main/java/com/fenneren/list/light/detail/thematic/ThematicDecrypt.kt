/*
 * Shows a screen with a back toolbar titled from the UI state, above a carousel of podcasts, with
 * each layer delegating to the next. The no-argument entry obtains a Hilt view model, the middle
 * layer turns its state flow into Compose state and its methods into callbacks, and the last layer
 * only renders what it is given.
 */
package com.fenneren.list.light.detail.thematic

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.core.compose.BackToolBar
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.list.light.base.PodcastCarrousel

/**
 * Gets the view model from Hilt, scoped to the nearest ViewModelStoreOwner such as the current
 * navigation destination.
 */
@Composable
fun ThematicDecrypt(
) {
    val viewModel: ThematicDecryptViewModel = hiltViewModel()

    ThematicDecrypt(viewModel)
}

/**
 * Collects uiState only while the lifecycle is at least STARTED, so each new state recomposes the
 * screen.
 */
@Composable
fun ThematicDecrypt(
    viewModel: ThematicDecryptViewModel
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    ThematicDecrypt(
        state,
        viewModel::goBack,
        viewModel::trackBatch,
        viewModel::navigateToPodcastDetail,
        viewModel::clearAndProvideProduct
    )
}

/**
 * Stateless, so it can be rendered with any state and callbacks; the back arrow calls
 * onBackNavigation.
 */
@Composable
fun ThematicDecrypt(
    state: ThematicDecryptUiState,
    onBackNavigation: () -> Unit,
    trackEvent: (type: String, site: String) -> Unit,
    openPodcastDetail: (category: String, collectionId: String, episodeId: String, seriesId: String) -> Unit,
    onRetry: () -> Unit,
) {
    // The Scaffold's inner padding is applied to the carousel so its content starts below the top
    // bar.
    Scaffold(
        topBar = { BackToolBar(state.title) { onBackNavigation() } },
        backgroundColor = MaterialTheme.colors.surface,
        content = {
            // Only podcast navigation and tracking are handled on this screen; the other callbacks do nothing.
            PodcastCarrousel(
                Modifier.padding(it),
                carrouselList = state.carrouselList,
                openPodcastDetail = openPodcastDetail,
                navigateToThematicDecrypt = { _, _, _ -> },
                playBottomSheet = { _, _ -> },
                trackEvent = trackEvent,
                navigateToEditionList = { _, _, _, _ -> },
                navigateToTagVerticalList = { _, _ -> },
                pause = {},
                playList = { _, _ -> },
                openNewsPodcastDetail = { _, _, _, _, _, _ -> },
                playSingle = { }
            )
        }
    )
}

/**
 * Renders the Hilt-backed entry point in the light theme.
 */
@Preview(showBackground = true)
@Composable
fun PreviewThematicDecrypt(
) {
    FmmRedTheme() {
        ThematicDecrypt()
    }
}

/**
 * Same as the light preview, but with darkTheme set.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDarkThematicDecrypt(
) {
    FmmRedTheme(darkTheme = true) {
        ThematicDecrypt()
    }
}
