/*
 * Maps the server's home menu and incoming links onto navigation. homeTabs turns menu entries into
 * tabs, deepLinkParams parses a link path, and deepLinkRoute turns the result into a route.
 * onNavigationEvent carries out the events the screens post and uses openTab, so that each tab
 * keeps its own back stack that can be restored.
 */
package com.norderio.androidapp.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavType
import com.fenneren.app.NavigationEvent
import com.fenneren.app.RootScreen
import com.fenneren.app.navigation.PodcastGridListNavigation
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.app.navigation.TagVerticalNavigation
import com.fenneren.base.Carousel
import com.fenneren.domain.models.products.deeplink.PodcastDeepLinkParams
import com.fenneren.domain.models.skeleton.MenuHome
import com.norderio.androidapp.R

/** A bottom tab: the root screen it opens and the home menu entry it shows. */
data class HomeTab(val root: RootScreen, val menu: MenuHome) {
    /**
     * The when has no else branch, so every RootScreen value needs an icon here.
     */
    val icon: Int
        get() = when (root) {
            RootScreen.PODCASTS -> R.drawable.ic_podcast
            RootScreen.DIRECT -> R.drawable.picto_directs
            RootScreen.SEARCH -> R.drawable.ic_recherche
            RootScreen.LIBRARY -> R.drawable.ic_library
        }
}

/** The root screen of a home menu entry, by its type ("podcast", "direct", "search", "library"). */
fun MenuHome.rootScreen(): RootScreen? = when (type.lowercase()) {
    "podcast", "podcasts" -> RootScreen.PODCASTS
    "direct", "live" -> RootScreen.DIRECT
    "search" -> RootScreen.SEARCH
    "library" -> RootScreen.LIBRARY
    else -> null
}

/** The tabs of the home menu in its order; an entry of unknown type or a second one of a kind is left out. */
fun homeTabs(menus: List<MenuHome>?): List<HomeTab> =
    menus.orEmpty().mapNotNull { menu -> menu.rootScreen()?.let { HomeTab(it, menu) } }.distinctBy { it.root }

/**
 * A tab's carousels, handed to its screen's SavedStateHandle under "carrouselArray" as the
 * destination's default argument (a list cannot be written in a route).
 */
object CarouselListType : NavType<List<Carousel>>(isNullableAllowed = false) {
    /**
     * The list is copied into an ArrayList so the value is Serializable for the bundle; the
     * Carousel elements must be serializable as well.
     */
    override fun put(bundle: Bundle, key: String, value: List<Carousel>) {
        bundle.putSerializable(key, ArrayList(value))
    }

    /**
     * A missing key, or a value of another type, gives null rather than throwing.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun get(bundle: Bundle, key: String): List<Carousel>? = bundle.getSerializable(key) as? List<Carousel>

    /**
     * This argument only ever appears as a destination default and never in a route string, so
     * parsing it from a route throws.
     */
    override fun parseValue(value: String): List<Carousel> =
        throw UnsupportedOperationException("carrouselArray is not written in routes")
}

/**
 * Carries out one navigation event of the Navigator on the nav controller:
 * Destination opens its route (a tab root: as a tab, each tab keeping its own back stack), Back
 * goes back (finishing when nothing is left), GoToRoute goes back to a tab root (named by its
 * route or by its menu type) or opens the route, Share hands the link to share, LoadDeeplink
 * asks for the pending deep link.
 */
fun NavController.onNavigationEvent(
    event: NavigationEvent,
    tabs: List<HomeTab>,
    share: (String) -> Unit,
    loadDeeplink: () -> Unit,
    finish: () -> Unit,
) {
    // A Destination whose route equals its root is a tab root and is opened as a tab. Any other
    // route is pushed onto the current stack.
    when (event) {
        is NavigationEvent.Destination ->
            if (event.root != null && event.root == event.route) openTab(event.route) else navigate(event.route)
        // When nothing lies below the current entry, or the pop fails, the activity is finished
        // instead of leaving an empty host.
        NavigationEvent.Back -> if (previousBackStackEntry == null || !popBackStack()) finish()
        is NavigationEvent.GoToRoute -> {
            // The target is matched against the tabs by root route or by menu type, so
            // GoToRoute("podcast") resolves to the root route of the tab whose menu type is
            // "podcast". A route with no match is used as given.
            val route = tabs.firstOrNull { it.root.route == event.route || it.menu.type == event.route }?.root?.route
                ?: event.route
            // If the route is already on the back stack, everything above it is popped. Otherwise
            // a tab root is opened as a tab, and any other route is navigated to.
            if (!popBackStack(route, inclusive = false)) {
                if (tabs.any { it.root.route == route }) openTab(route) else navigate(route)
            }
        }
        is NavigationEvent.Share -> share(event.route)
        // The home answers this by taking the pending deep link from the view model, once.
        NavigationEvent.LoadDeeplink -> loadDeeplink()
    }
}

/** Opens a tab root the way a bottom bar does: one copy, the other tabs' states saved. */
fun NavController.openTab(route: String) {
    // Popping up to the graph's start with saveState keeps only this tab's stack above the start
    // and saves the one being left. launchSingleTop avoids a duplicate tab root, and restoreState
    // brings back the stack that was saved when this tab was last left.
    navigate(route) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * The screen a deep link opens, by the path of the link: "podcasts", "direct", "search" or
 * "library" (a tab), "show/<guid>" (a programme), "shows/<guid>" (a grid of programmes),
 * "tag/<slug>" (a tag's episodes). Anything else is UNKNOWN.
 */
fun deepLinkParams(pathSegments: List<String>): PodcastDeepLinkParams {
    // Empty segments are dropped, so ["show", "", "abc"] parses like ["show", "abc"]. The second
    // segment is the id.
    val segments = pathSegments.filter { it.isNotEmpty() }
    val id = segments.getOrNull(1).orEmpty()
    // Only the first segment is lower-cased; the id keeps its case. The tab cases compare against
    // each RootScreen's route, so a tab link must spell that route exactly.
    return when (segments.firstOrNull()?.lowercase()) {
        RootScreen.PODCASTS.route -> PodcastDeepLinkParams.PODCASTS
        RootScreen.DIRECT.route -> PodcastDeepLinkParams.DIRECT
        RootScreen.SEARCH.route -> PodcastDeepLinkParams.SEARCH
        RootScreen.LIBRARY.route -> PodcastDeepLinkParams.LIBRARY
        "show" -> if (id.isEmpty()) PodcastDeepLinkParams.UNKNOWN else PodcastDeepLinkParams.SHOW(id)
        "shows" -> if (id.isEmpty()) PodcastDeepLinkParams.UNKNOWN else PodcastDeepLinkParams.SHOW_LIST(id)
        "tag" -> if (id.isEmpty()) PodcastDeepLinkParams.UNKNOWN else PodcastDeepLinkParams.TAG_SLUG(id)
        else -> PodcastDeepLinkParams.UNKNOWN
    }
}

/** The route a deep link opens; null when it opens no screen. */
fun deepLinkRoute(params: PodcastDeepLinkParams): String? = when (params) {
    // Tab links map to their root routes, which HomeScreen opens only if the menu holds that tab.
    // SHOW and TAG_SLUG open under the podcasts root and SHOW_LIST as a global grid, each with an
    // empty last argument. BOTTOM_SHEET and UNKNOWN give null, so nothing opens.
    PodcastDeepLinkParams.PODCASTS -> RootScreen.PODCASTS.route
    PodcastDeepLinkParams.DIRECT -> RootScreen.DIRECT.route
    PodcastDeepLinkParams.SEARCH -> RootScreen.SEARCH.route
    PodcastDeepLinkParams.LIBRARY -> RootScreen.LIBRARY.route
    is PodcastDeepLinkParams.SHOW -> PodcastProgramDetailNavigation.createRoute(RootScreen.PODCASTS.route, params.guid, "")
    is PodcastDeepLinkParams.SHOW_LIST -> PodcastGridListNavigation.createRoute(params.guid, "")
    is PodcastDeepLinkParams.TAG_SLUG -> TagVerticalNavigation.createRoute(RootScreen.PODCASTS.route, params.id, "")
    is PodcastDeepLinkParams.BOTTOM_SHEET, PodcastDeepLinkParams.UNKNOWN -> null
}
