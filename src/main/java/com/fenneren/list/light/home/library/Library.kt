/*
 * Builds the library screen in Jetpack Compose: a downloaded-episodes summary row above a bookmark
 * carrousel, plus a section shown when there are no subscriptions, and previews. Library() gets a
 * LibraryViewModel from Hilt. The view-model overload collects uiState with lifecycle awareness
 * and passes the plain state and navigation callbacks down to the stateless overload. That
 * overload hands them to LibraryContent, which lays out the column. Previews skip the view model
 * and call the stateless overload with fixed LibraryUiState values and empty callbacks.
 */
package com.fenneren.list.light.home.library

import com.fenneren.list.light.base.GridCarrouselUiModel
import androidx.compose.ui.tooling.preview.Preview
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.list.R
import com.fenneren.list.light.base.PodcastCarrousel
import java.text.NumberFormat

/**
 * Screen entry point: hiltViewModel supplies the LibraryViewModel from the nearest
 * ViewModelStoreOwner, so recompositions reuse the same instance.
 */
@Composable
fun Library() {
    val viewModel = hiltViewModel<LibraryViewModel>()
    Library(viewModel)
}

@Composable
internal fun Library(viewModel: LibraryViewModel) {
    // While this composable is in composition, the system back press is intercepted; instead of
    // the default back behaviour, the view model is asked to go to the "library" route.
    BackHandler {
        viewModel.goToRoute("library")
    }
    // Collection runs only while the lifecycle is at least STARTED, and each new state emitted
    // triggers a recomposition with it.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Library(
        state = uiState,
        navigateToDownloadList = viewModel::navigateToDownloadList,
        navigateToPodcastDetail = viewModel::navigateToPodcastDetail,
    )
}


/**
 * Stateless overload needing no view model, which is why the previews can call it directly;
 * navigateToPodcastDetail is passed on under the name openPodcastDetail.
 */
@Composable
internal fun Library(
    state: LibraryUiState,
    navigateToDownloadList: () -> Unit,
    navigateToPodcastDetail: (String, String, String, String) -> Unit,
) {
    LibraryContent(
        state = state,
        navigateToDownloadList = navigateToDownloadList,
        openPodcastDetail = navigateToPodcastDetail
    )
}


@Composable
internal fun LibraryContent(
    state: LibraryUiState,
    navigateToDownloadList: () -> Unit,
    openPodcastDetail: (String, String, String, String) -> Unit,
) {
    Column(
        modifier = Modifier.background(color = MaterialTheme.colors.surface)
    ) {
        DownloadEpisodeSection(state.nbDownloaded, navigateToDownloadList)
        // Arguments are positional; only the carrousel data, the bookmarks, the loaded flag and
        // openPodcastDetail come from this screen, and every remaining lambda is empty, so any
        // action PodcastCarrousel routes through them does nothing here.
        PodcastCarrousel(
            Modifier,
            "bookmark",
            state.carrousels,
            state.bookmarks,
            state.isBookmarkLoaded,
            openPodcastDetail,
            { _, _, _ -> },
            { _, _ -> },
            { _, _ -> },
            { _, _, _, _ -> },
            { _, _ -> },
            {},
            { _, _ -> },
            { _, _, _, _, _, _ -> },
            { _ -> },
        )
    }

}

/**
 * Emits a title, a divider, a clickable row and a second divider with no container of its own, so
 * they stack inside the caller's Column.
 */
@Composable
fun DownloadEpisodeSection(
    nbEpisode: Int,
    navigateToDownloadList: () -> Unit,
) {
    Text(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(vertical = 20.dp)
        ,
        text = stringResource(id = R.string.biobliotheque),
        color = MaterialTheme.colors.onPrimary,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h5
    )
    Divider(
        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
        thickness = 1.dp,
        color = Color(0xFF9D9B9C)
    )
    // Clicking anywhere in the row, icon, count or arrow, calls navigateToDownloadList.
    Row(
        modifier = Modifier.clickable {
            navigateToDownloadList.invoke()
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Mirror the "next" arrow for right-to-left layouts
        val direction = LocalLayoutDirection.current
        val modifier = if(direction == LayoutDirection.Rtl) Modifier.scale(-1f, 1f)
        else Modifier
        Icon(
            painter = painterResource(id = R.drawable.ic_episodes_telecherge),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.padding(start = 10.dp)
        )
        // weight(1f) gives this text all width left over by the two icons, pushing the arrow to
        // the end; the count is formatted for the default locale, so 1200 shows as "1,200" in US
        // English, followed by the plural label, and the line ellipsizes past one line.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
                .padding(vertical = 10.dp),
            text = "${
                NumberFormat.getInstance().format(nbEpisode)} ${
                getNbDownloadTitle(
                    nbEpisode
                )
            }",
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6

        )
        // Uses the direction-dependent modifier, so only this trailing arrow flips; the leading
        // download icon is never mirrored.
        Icon(
            imageVector = Icons.Rounded.NavigateNext,
            contentDescription = null,
            tint = MaterialTheme.colors.primary,
            modifier = modifier.padding(end = 10.dp)
        )
    }

    Divider(
        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
        thickness = 1.dp,
        color = Color(0xFF9D9B9C)
    )

}

/**
 * Chooses the label by count: 0 and 1, and any negative value, use download_toolbar, while 2 and
 * above use download_toolbar_end. It is composable only because stringResource needs a
 * composition.
 */
@Composable
private fun getNbDownloadTitle(nbEpisode: Int): String {
    return if (nbEpisode <= 1) {
        stringResource(id = R.string.download_toolbar)
    } else {
        stringResource(id = R.string.download_toolbar_end)
    }
}

/**
 * Centered column of a title, an illustration, a bold headline and a description; the caller sets
 * the image height through itemHeight.
 */
@Composable
fun WithoutSubscriptionSection(itemHeight: Dp) {
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        SectionCardTitle(title = stringResource(id = R.string.our_subscribtion), titleColor = MaterialTheme.colors.onPrimary)
        Spacer(modifier = Modifier.height(20.dp))
        Image(
            modifier = Modifier.height(itemHeight),
            painter = painterResource(id = R.drawable.ic_empty_lib),
            contentDescription = null,
        )
        Text(
            modifier = Modifier
                .padding(top = 20.dp, start = 40.dp, end = 40.dp),
            text = stringResource(id = R.string.subscribe_empty),
            style = MaterialTheme.typography.h5,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onPrimary
        )

        Text(
            modifier = Modifier
                .padding(top = 10.dp, start = 30.dp, end = 30.dp, bottom = 25.dp),
            text = stringResource(id = R.string.subscribe_empty_description),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onPrimary
        )
    }
}

@DarkPreviews
@Composable
fun PreviewHomeLibraryEmpty() {
    FmmRedTheme() {
        Library(libraryEmptyPreview,{}, { _, _, _, _ -> })
    }
}

@DarkPreviews
@Composable
fun PreviewDarkHomeLibraryEmpty() {
    // darkTheme = true forces the dark palette whatever the night mode of the preview is.
    FmmRedTheme(darkTheme = true) {
        Library(darkLibraryEmptyPreview,{}, { _, _, _, _ -> })
    }
}

@DarkPreviews
@Composable
fun PreviewHomeLibraryFull() {
    FmmRedTheme {
        Library(libraryFullPreview,{}, { _, _, _, _ -> })
    }
}

@DarkPreviews
@Composable
fun PreviewDarkHomeLibraryFull() {
    FmmRedTheme(darkTheme = true) {
        Library(darkLibraryFullPreview,{}, { _, _, _, _ -> })
    }
}

/**
 * Calls LibraryContent without any FmmRedTheme wrapper, so MaterialTheme colors and typography
 * fall back to the Material defaults; with nbDownloaded = 10 the row reads "10" plus the plural
 * label.
 */
@DarkPreviews
@Composable
fun PreviewHomeLibrary() {
    LibraryContent(
        LibraryUiState(
            carrousels = arrayListOf(),
            bookmarks = arrayListOf(),
            nbDownloaded = 10,
            isBookmarkLoaded = false
        ),
       {},
        { _, _, _, _ -> }
    )
}

/** Each preview it marks is drawn twice: in the light and in the dark theme. */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DarkPreviews

/**
 * Every field not named keeps its LibraryUiState default, so the carrousels and bookmarks take
 * whatever defaults the class declares.
 */
private val libraryEmptyPreview = LibraryUiState(isBookmarkLoaded = true, isLoading = false)
/**
 * The same instance is reused; the dark preview differs from the light one only through the theme
 * flag.
 */
private val darkLibraryEmptyPreview = libraryEmptyPreview
/**
 * Three downloads pick download_toolbar_end because 3 is above 1, and the two bookmarks carry
 * empty third arguments.
 */
private val libraryFullPreview = LibraryUiState(
    bookmarks = listOf(GridCarrouselUiModel("1", "Podcast", ""), GridCarrouselUiModel("2", "Journal", "")),
    nbDownloaded = 3,
    isBookmarkLoaded = true,
    isLoading = false
)
private val darkLibraryFullPreview = libraryFullPreview
