/*
 * Renders the podcast timeline screen in three overloads of one composable. The first gets a view
 * model from Hilt. The second picks an offline, error or content screen from connectivity and UI
 * state. The third wraps the content in a modal bottom sheet for choosing a language. View model
 * methods reach the inner layer only as plain callbacks, so that layer reads state and raises
 * events without holding the view model. The sheet state and coroutine scope are remembered in the
 * inner layer and shared by the sheet content, which hides the sheet, and by TopBarContent.
 */
package com.fenneren.list.light.home.podcast

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.core.themes.border
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.R
import com.fenneren.list.light.base.isConnected
import com.fenneren.list.light.home.ErrorScreen
import com.fenneren.list.light.home.OfflineScreen
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Entry point. hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, and the
 * call below picks the overload whose first parameter is a view model.
 */
@Composable
fun PodcastTimeLine(changeLanguage: (String) -> Unit) {
    val viewModel: PodcastTimeLineViewModel = hiltViewModel()
    PodcastTimeLine(viewModel, changeLanguage)
}

/**
 * Shows the offline screen when isConnected() is false, the error screen when the state has a
 * non-empty message, and the content overload otherwise.
 */
@Composable
fun PodcastTimeLine(
    viewModel: PodcastTimeLineViewModel,
    changeLanguage: (String) -> Unit
) {

    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // appear once the screen is visible again.
    val homeUiState by viewModel.uiState.collectAsStateWithLifecycle()


    // Because enabled is false, this callback is never run, and back presses go to any other
    // handler or to the system.
    BackHandler(false) {
        viewModel.backHandle()
    }

    val isNetworkAvailable = isConnected()


    // Keyed on connectivity, the effect runs on first composition and again only when the value
    // changes. A change from false to true reloads data after reconnecting. A change from true to
    // false launches the effect but loads nothing.
    LaunchedEffect(isNetworkAvailable) {
        if (isNetworkAvailable)
            viewModel.loadData()
    }



    if (!isNetworkAvailable) {
        // The retry callback calls loadData whether or not the device has come back online.
        OfflineScreen {
            viewModel.loadData()
        }
    } else {
        val errors = homeUiState.uiMessage
        // A null uiMessage, a null message and an empty message all fall through to the content.
        // For example, a message of "" shows the timeline, not the error screen.
        if (errors?.message.isNullOrEmpty().not()) {
            ErrorScreen {
                viewModel.loadData()
            }
        } else {

            // Method references resolve against the expected function types.
            // navigateToPodcastDetail fills both the four-string and the six-string detail
            // callbacks, so the view model has to provide both arities.
            PodcastTimeLine(
                state = homeUiState,
                openPodcastDetail = viewModel::navigateToPodcastDetail,
                navigateToThematicDecrypt = viewModel::navigateToThematicDecrypt,
                playBottomSheet = viewModel::navButtonSheet,
                trackEvent = viewModel::trackBatch,
                navigateToEditionList = viewModel::navigateToEditionList,
                navigateToTagVerticalList = viewModel::navigateToTagVertical,
                pause = viewModel::playPause,
                playList = viewModel::playListItem,
                navigateToSetting = viewModel::navigateToSettings,
                openNewsPodcastDetail = viewModel::navigateToPodcastDetail,
                playSingle = viewModel::playSingleItem,
                trackSettings = viewModel::trackSettings,
                changeLanguage = changeLanguage
            )
        }
    }
}


/**
 * The opt-in is needed because ModalBottomSheetLayout and its sheet state are experimental
 * Material 2 APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PodcastTimeLine(
    state: PodcastTimeLineUiState,
    openPodcastDetail: (String, String, String, String) -> Unit,
    navigateToThematicDecrypt: (String, String, String) -> Unit,
    playBottomSheet: (Product, List<Product>) -> Unit,
    trackEvent: (String, String) -> Unit,
    navigateToEditionList: (String, String, String, String) -> Unit,
    navigateToTagVerticalList: (String, String) -> Unit,
    pause: () -> Unit,
    playList: (List<Product>, Int) -> Unit,
    navigateToSetting: () -> Unit,
    openNewsPodcastDetail: (String, String, String, String, String, String) -> Unit,
    playSingle: (Product) -> Unit,
    trackSettings: () -> Unit,
    changeLanguage: (String) -> Unit
) {

    // The sheet starts hidden. The state survives recomposition, and the top bar and the sheet
    // content share the same instance.
    val modalBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    // hide() is a suspend function, so callbacks start it in this scope. The scope is cancelled
    // when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Only the top corners are rounded, because the sheet rises from the bottom edge.
    val material3Shapes = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp
    )


    // TopBarContent returns a function that is invoked at once with no arguments. CarrouselContent
    // returns a function that receives the Scaffold's PaddingValues, so the carousel can inset
    // itself below the top bar.
    ModalBottomSheetLayout(
        sheetContent = {
            ChooseLanguageSheet(
                languageUiModel = state.languageUiModel,
                onHide = { coroutineScope.launch { modalBottomSheet.hide() } },
                changeLanguage = changeLanguage
            )
        },
        sheetState = modalBottomSheet,
        sheetShape = material3Shapes,
        sheetElevation = 8.dp,
        content = {
            Scaffold(
                topBar = {
                    TopBarContent(
                        state = state,
                        navigateToSetting = navigateToSetting,
                        trackSettings = trackSettings,
                        scope = coroutineScope,
                        modalBottomSheet = modalBottomSheet,
                    )()
                }
            ) {
                // The last two arguments are positional after named ones. They must stay in the
                // 10th and 11th parameter positions of CarrouselContent, or the call stops compiling
                // or binds the wrong parameter.
                CarrouselContent(
                    state = state,
                    openPodcastDetail = openPodcastDetail,
                    navigateToThematicDecrypt = navigateToThematicDecrypt,
                    playBottomSheet = playBottomSheet,
                    trackEvent = trackEvent,
                    navigateToEditionList = navigateToEditionList,
                    navigateToTagVerticalList = navigateToTagVerticalList,
                    pause = pause,
                    playList = playList,
                    openNewsPodcastDetail,
                    playSingle
                )(it)
            }
        }
    )


}

/**
 * Stateless toolbar: the caller supplies the language code and both click actions.
 */
@Composable
internal fun PodcastTimeLineTopBar(
    showToolbar: Boolean,
    selectedLanguage: String,
    navigateToSetting: () -> Unit,
    showSheet: () -> Unit
) {
    // When showToolbar is false, nothing is emitted and the bar takes no space.
    if (showToolbar) {
        Row(
            modifier = Modifier.background(MaterialTheme.colors.surface),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Color.Unspecified keeps the drawable's own colors instead of tinting it. Only the
            // start edge uses the global margin.
            Icon(
                painter = painterResource(R.drawable.ic_app_toolbar),
                contentDescription = "podcast_thumbnail",
                modifier = Modifier
                    .padding(
                        start = globalHorizontalMargon,
                        top = 5.dp,
                        end = 0.dp,
                        bottom = 5.dp
                    )
                    .height(40.dp),
                tint = Color.Unspecified,
            )
            // The weighted spacer takes the free width, which pushes the language chip and the
            // settings button to the end of the row.
            Spacer(Modifier.weight(1f))


            // The whole bordered chip is the click target, and a click only calls showSheet.
            IconButton(
                onClick = { showSheet() },
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp)
            ) {

                // A percent of 40 rounds each corner by 40% of the chip's shorter side, which
                // gives a near-pill outline.
                Box(
                    modifier = Modifier
                        .border(
                            border = BorderStroke(
                                0.8.dp,
                                border
                            ),
                            shape = RoundedCornerShape(percent = 40)
                        )
                ) {

                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Locale.ROOT makes the result independent of the device locale. For
                        // example, "fr" becomes "FR", and an "i" is never changed to a dotted
                        // capital under a Turkish locale.
                        Text(
                            text = selectedLanguage.uppercase(Locale.ROOT),
                            modifier = Modifier
                                .padding(
                                    start = 10.dp
                                ),
                            color = MaterialTheme.colors.onPrimary,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )


                        // Stacked paddings add up to 8dp on top, 5dp at the bottom and 5dp at the
                        // end. The 25dp size is applied inside them, so the icon's slot is 30dp
                        // wide and 38dp tall.
                        Icon(
                            imageVector = Icons.Outlined.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    horizontal = 0.dp,
                                    vertical = 5.dp
                                )
                                .padding(
                                    top = 3.dp,
                                    end = 5.dp
                                )
                                .size(25.dp)
                        )
                    }
                }

            }
            // Settings only navigates here. Any settings tracking is done by callers, such as
            // TopBarContent, which receives trackSettings.
            IconButton(onClick = { navigateToSetting() }) {
                settingsIcon()
            }
        }
    }
}

/**
 * The tint uses onPrimary, which matches the language text above so both controls share one color.
 */
@Composable
private fun settingsIcon() {
    Icon(
        imageVector = Icons.Filled.Settings,
        contentDescription = "settings",
        tint = MaterialTheme.colors.onPrimary
    )
}
