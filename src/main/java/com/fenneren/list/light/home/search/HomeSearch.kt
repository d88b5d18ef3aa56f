/*
 * Builds the search home screen with Jetpack Compose in three layered overloads. The public entry
 * gets a Hilt view model and passes it to an internal overload. That overload collects the view
 * model's UI state and watches connectivity, then shows either an offline screen or the stateless
 * overload with the state and navigation callbacks. The stateless overload draws a title, a
 * read-only search field that only navigates on tap, and a podcast carousel. Data is loaded
 * through the view model when the device comes online and again when the offline screen's retry is
 * used.
 */
package com.fenneren.list.light.home.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.core.themes.graySearch
import com.fenneren.list.R
import com.fenneren.list.light.base.PodcastCarrousel
import com.fenneren.list.light.base.isConnected
import com.fenneren.list.light.home.OfflineScreen

@Composable
fun HomeSearch() {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so repeated
    // recompositions reuse the same instance rather than creating a new one.
    val viewModel: HomeSearchViewModel = hiltViewModel()
    HomeSearch(viewModel = viewModel)
}

@Composable
internal fun HomeSearch(viewModel: HomeSearchViewModel) {

    // While this screen is composed, the system back press is intercepted and sent to goToRoute
    // with the "search" route instead of the default back behaviour.
    BackHandler {
        viewModel.goToRoute("search")
    }

    // Collection pauses while the lifecycle is below STARTED; each new emission recomposes the
    // screen through the delegated state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val isConnected = isConnected()

    // The effect is keyed on connectivity, so it restarts on every change: loadData runs on first
    // composition when online and again each time the connection returns, while going offline only
    // cancels it.
    LaunchedEffect(isConnected) {
        if (isConnected) {
            viewModel.loadData()
        }
    }

    // The offline screen's callback reuses loadData as a manual retry.
    if (!isConnected) {
        OfflineScreen { viewModel.loadData() }
    } else {
        HomeSearch(
            state = state,
            openPodcastDetail = viewModel::navigateToPodcastDetail,
            navigateToShowSearch = viewModel::navigateToShowSearch,
            navigateToThematicDecrypt = viewModel::navigateToThematicDecrypt
        )
    }
}

/**
 * Stateless overload that takes only state and callbacks, which lets it be rendered without a view
 * model.
 */
@Composable
fun HomeSearch(
    state: HomeSearchUiState,
    openPodcastDetail: (String, String, String, String) -> Unit,
    navigateToShowSearch: () -> Unit,
    navigateToThematicDecrypt: (String, String, String) -> Unit
) {

    Column(
        modifier = Modifier.background(MaterialTheme.colors.surface)
    ) {
        Text(
            text = stringResource(id = R.string.search),
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(top = 20.dp),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
        // Disabled field acting only as an entry point: a tap opens the search screen
        TextField(
            value = "",
            onValueChange = { },
            modifier = Modifier
                .clickable { navigateToShowSearch.invoke() }
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 10.dp)
                .padding(vertical = 20.dp)
                .fillMaxWidth()
                .border(1.dp, graySearch),
            enabled = false,
            placeholder = { Text(text = stringResource(id = R.string.search)) },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onPrimary,
                backgroundColor = MaterialTheme.colors.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        // Only openPodcastDetail and navigateToThematicDecrypt are wired through; every other
        // carousel callback is an empty lambda, so those carousel actions have no effect on this
        // screen.
        PodcastCarrousel(
            modifier = Modifier,
            carrouselList = state.carrouselList.toList(),
            openPodcastDetail = openPodcastDetail,
            navigateToThematicDecrypt = navigateToThematicDecrypt,
            playBottomSheet = { _, _ -> },
            trackEvent = { _, _ -> },
            navigateToEditionList = { _, _, _, _ -> },
            navigateToTagVerticalList = { _, _ -> },
            pause = { },
            playList = { _, _ -> },
            openNewsPodcastDetail = { _, _, _, _, _, _ -> },
            playSingle = { _ -> }
        )
    }
}


@Preview
@Composable
fun PreviewHomeSearch() {
}
