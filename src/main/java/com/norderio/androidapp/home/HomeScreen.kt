/*
 * Renders the home from HomeViewState. The tab list derived from the skeleton's menu decides
 * between the content, the spinner and the retry screen. While the content is shown, a
 * LaunchedEffect collects the shared navigation events and runs them on the nav controller;
 * LoadDeeplink is resolved by taking the pending link once from the view model. HomeContent draws
 * the graph with the mini player and the bottom bar and picks the selected tab from the first
 * segment of the current route.
 */
package com.norderio.androidapp.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.fenneren.app.NavigationEvent
import com.fenneren.app.ROOT_SCREENS
import com.fenneren.core.compose.FullScreenLoading
import com.fenneren.domain.models.products.deeplink.PodcastDeepLinkParams
import com.fenneren.player.collpased.MiniControls
import com.norderio.androidapp.R
import kotlinx.coroutines.flow.Flow

/** The tab root that a route belongs to, e.g. "library" for "library/downloads". */
fun rootOf(route: String?): String? = route?.substringBefore("?")?.substringBefore("/")

/**
 * The home: a spinner while the skeleton loads, a retry screen when it can't be had, else the
 * screens with the mini player and the bottom tabs under them.
 */
@Composable
fun HomeScreen(
    state: HomeViewState,
    navController: NavHostController,
    events: Flow<NavigationEvent>,
    onRetry: () -> Unit,
    changeLanguage: (String) -> Unit,
    share: (String) -> Unit,
    takeDeepLink: () -> PodcastDeepLinkParams,
    finish: () -> Unit,
    settings: @Composable () -> Unit,
) {
    // The tabs are recomputed on every recomposition; a missing or empty menu yields none.
    val tabs = homeTabs(state.menuHomeList)
    // Tabs take precedence over refreshing, so a refresh that already has a menu keeps the screens
    // instead of showing the spinner. Without tabs, refreshing shows the spinner and anything else
    // the retry screen, including a successful load whose menu holds no known entry.
    when {
        tabs.isNotEmpty() -> {
            // The screens' navigation events, carried out while the screens are shown.
            LaunchedEffect(navController, tabs) {
                // Events are collected only while this branch is composed. The effect restarts
                // when the controller or the tab list changes.
                events.collect { event ->
                    navController.onNavigationEvent(event, tabs, share, loadDeeplink = {
                        val route = deepLinkRoute(takeDeepLink())
                        when {
                            // A link with no route, such as UNKNOWN, is consumed without
                            // navigating, since takeDeepLink has already reset it.
                            route == null -> Unit
                            // A tab that this home menu does not hold opens nothing.
                            ROOT_SCREENS.any { it.route == route } ->
                                if (tabs.any { it.root.route == route }) navController.openTab(route)
                            else -> navController.navigate(route)
                        }
                    }, finish = finish)
                }
            }
            HomeContent(tabs, navController, changeLanguage, settings)
        }
        state.refreshing -> FullScreenLoading()
        else -> HomeError(onRetry)
    }
}

@Composable
private fun HomeContent(
    tabs: List<HomeTab>,
    navController: NavHostController,
    changeLanguage: (String) -> Unit,
    settings: @Composable () -> Unit,
) {
    // Observing the back stack recomposes the bar on every navigation, which keeps the selected
    // tab and the player's visibility up to date.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    // The destination's route is a pattern, and only its part before the first "/" or "?" is kept;
    // for example, "x/y?z={z}" gives "x".
    val currentRoot = rootOf(route)
    Scaffold(
        bottomBar = {
            if (route != FULL_PLAYER_ROUTE) {
                Column {
                    MiniControls(openFullScreen = { navController.navigate(FULL_PLAYER_ROUTE) })
                    BottomNavigation(backgroundColor = MaterialTheme.colors.surface) {
                        // Every tab click goes through openTab, which restores that tab's saved
                        // stack rather than starting over.
                        tabs.forEach { tab ->
                            BottomNavigationItem(
                                selected = currentRoot == tab.root.route,
                                onClick = { navController.openTab(tab.root.route) },
                                icon = { Icon(painterResource(tab.icon), contentDescription = null, modifier = Modifier.size(24.dp)) },
                                label = { Text(tab.menu.label.orEmpty(), maxLines = 1) },
                                selectedContentColor = MaterialTheme.colors.primary,
                                unselectedContentColor = MaterialTheme.colors.onPrimary,
                            )
                        }
                    }
                }
            }
        }
    ) { padding ->
        HomeNavHost(
            navController = navController,
            tabs = tabs,
            changeLanguage = changeLanguage,
            settings = settings,
            modifier = Modifier.padding(padding)
        )
    }
}

@Composable
private fun HomeError(onRetry: () -> Unit) {
    // Shows a centred message and a retry button wired to onRetry, which HomeActivity binds to the
    // view model's refresh.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.splash_screen_reload_data),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onPrimary
        )
        Spacer(Modifier.height(16.dp))
        Button(onClick = onRetry) { Text(stringResource(R.string.ui_splash_reload)) }
    }
}
