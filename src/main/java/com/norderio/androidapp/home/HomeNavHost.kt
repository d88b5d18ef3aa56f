/*
 * Builds the navigation graph that the home shows. Each tab gets a root destination whose default
 * arguments carry its menu entry, so the tab screen reads type, title and carousels from its
 * SavedStateHandle without any of them appearing in the route. The detail screens are registered
 * under every root in ROOT_SCREENS, so a detail opened from a tab stays on that tab's back stack
 * and rootOf can find the tab from the route's first segment. Global screens, the full player and
 * a dialog holding the player sheet complete the graph.
 */
package com.norderio.androidapp.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.fenneren.app.ROOT_SCREENS
import com.fenneren.app.RootScreen
import com.fenneren.app.navigation.PlayerBottomSheetNavigation
import com.fenneren.app.navigation.PodcastGridListNavigation
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.app.navigation.SettingsNavigation
import com.fenneren.app.navigation.ShowDownloadNavigation
import com.fenneren.app.navigation.ShowSearchNavigation
import com.fenneren.app.navigation.TagVerticalNavigation
import com.fenneren.app.navigation.ThematicDecryptNavigation
import com.fenneren.app.navigation.TimeNavigation
import com.fenneren.base.extension.encodeUrl
import com.fenneren.list.light.detail.download.DownloadedList
import com.fenneren.list.light.detail.grid.PodcastGrid
import com.fenneren.list.light.detail.podcast.PodcastDetailList
import com.fenneren.list.light.detail.tag.TagVerticalDetailList
import com.fenneren.list.light.detail.thematic.ThematicDecrypt
import com.fenneren.list.light.detail.time.TimeList
import com.fenneren.list.light.home.library.Library
import com.fenneren.list.light.home.podcast.PodcastTimeLine
import com.fenneren.list.light.home.search.HomeSearch
import com.fenneren.list.light.home.search.search.ShowSearch
import com.fenneren.player.expended.FullControl
import com.fenneren.player.modal.PlayBottomSheet

/** The full-screen player that the mini player opens. */
const val FULL_PLAYER_ROUTE = "player"

/**
 * Each name is declared as a string argument. A name missing from defaults gets an empty string,
 * so a route that leaves out an optional argument still yields a non-null value.
 */
private fun stringArguments(names: List<String>, defaults: Map<String, String> = emptyMap()): List<NamedNavArgument> =
    names.map { name ->
        navArgument(name) {
            type = NavType.StringType
            defaultValue = defaults[name] ?: ""
        }
    }

/** The arguments a tab root hands its screen: the menu entry's type, title and carousels. */
private fun tabArguments(tab: HomeTab): List<NamedNavArgument> =
    stringArguments(
        listOf("type", "title", "deeplink", "trackingCodePush"),
        mapOf(
            "type" to tab.menu.type,
            "title" to tab.menu.label.orEmpty().encodeUrl(),
            "deeplink" to tab.root.route,
            "trackingCodePush" to tab.menu.trackingCodePush,
        )
    ) + navArgument("carrouselArray") {
        // A custom NavType is needed because a list of carousels cannot be a string argument. The
        // menu's carousels become the default value, and a missing list becomes an empty one.
        type = CarouselListType
        defaultValue = tab.menu.carousel.orEmpty()
    }

/**
 * Every screen of the app: one root per tab, the detail screens inside each tab, the downloads,
 * the show search, the settings, the full player and the player sheet.
 */
@Composable
fun HomeNavHost(
    navController: NavHostController,
    tabs: List<HomeTab>,
    changeLanguage: (String) -> Unit,
    settings: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The first tab is the start destination, so tabs must not be empty, or first() throws.
    // HomeScreen composes this only when homeTabs returned at least one tab.
    NavHost(navController = navController, startDestination = tabs.first().root.route, modifier = modifier) {
        tabs.forEach { tab ->
            composable(tab.root.route, arguments = tabArguments(tab)) {
                // PODCASTS and DIRECT use the same timeline screen; they differ only in the
                // default arguments their destinations supply.
                when (tab.root) {
                    RootScreen.PODCASTS, RootScreen.DIRECT -> PodcastTimeLine(changeLanguage)
                    RootScreen.SEARCH -> HomeSearch()
                    RootScreen.LIBRARY -> Library()
                }
            }
        }
        // This loops over every root screen, not only the tabs the menu holds, so each detail
        // route exists under every root even when that root has no tab.
        ROOT_SCREENS.forEach { root ->
            composable(
                PodcastProgramDetailNavigation.route(root.route),
                arguments = stringArguments(
                    PodcastProgramDetailNavigation.ARGUMENTS,
                    mapOf("type" to PodcastProgramDetailNavigation.DEFAULT_TYPE)
                )
            ) { PodcastDetailList() }
            composable(ThematicDecryptNavigation.route(root.route), arguments = stringArguments(ThematicDecryptNavigation.ARGUMENTS)) {
                ThematicDecrypt()
            }
            composable(TagVerticalNavigation.route(root.route), arguments = stringArguments(TagVerticalNavigation.ARGUMENTS)) {
                TagVerticalDetailList(hiltViewModel())
            }
            composable(TimeNavigation.route(root.route), arguments = stringArguments(TimeNavigation.ARGUMENTS)) {
                TimeList()
            }
            // Settings is registered under each root, and the composable supplied by HomeActivity
            // is shown as it is.
            composable(SettingsNavigation.route(root.route)) { settings() }
        }
        composable(PodcastGridListNavigation.route, arguments = stringArguments(PodcastGridListNavigation.ARGUMENTS)) {
            PodcastGrid()
        }
        composable(ShowDownloadNavigation.route) { DownloadedList() }
        // Title and type become empty strings when the navigating route leaves them out.
        composable(ShowSearchNavigation.route, arguments = stringArguments(listOf("title", "type"))) { ShowSearch() }
        // On this route HomeContent hides both the mini player and the bottom bar.
        composable(FULL_PLAYER_ROUTE) { FullControl() }
        // With usePlatformDefaultWidth false the dialog can fill the window, so BottomSheet's
        // scrim covers the whole screen. Dismissing pops the sheet's own entry.
        dialog(PlayerBottomSheetNavigation.route, dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) {
            BottomSheet(onDismiss = { navController.popBackStack() }) { PlayBottomSheet() }
        }
    }
}

/** A sheet at the bottom of the screen over a scrim; a tap on the scrim closes it. */
@Composable
private fun BottomSheet(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // The full-size box catches taps outside the sheet and dismisses the sheet. A null indication
    // shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The surface's own empty click handler consumes taps on the sheet, so they do not reach
        // the scrim and close it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) { content() }
    }
}
