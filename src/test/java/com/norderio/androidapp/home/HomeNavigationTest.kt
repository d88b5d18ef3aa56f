/*
 * Checks how the home tabs are built from a menu list and how navigation events move a
 * NavHostController between tab roots, the podcasts settings screen and a library sub-screen.
 * Robolectric supplies the Android context. JUnit makes a new instance for each test, so every
 * test gets its own controller, over a graph that starts at podcasts. Tests act only through send,
 * which passes the tab list and three recording lambdas to onNavigationEvent. Shares, deep-link
 * loads and finishing show up in the shared, deeplinks and finished fields.
 */
package com.norderio.androidapp.home

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.fenneren.app.NavigationEvent
import com.fenneren.app.RootScreen
import com.fenneren.app.navigation.SettingsNavigation
import com.fenneren.base.Carousel
import com.fenneren.domain.models.products.deeplink.PodcastDeepLinkParams
import com.fenneren.domain.models.skeleton.MenuHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home tabs from the skeleton's menu, and the Navigator's events carried out on the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeNavigationTest {
    private val carousel = Carousel("A la une", guid = "c1", limit = 6, typeByApp = "podcast", position = 1, positionTab = 0)
    /**
     * Five entries go in, but the first test expects three tabs: PODCASTS, SEARCH and LIBRARY, in
     * menu order. So the video entry and the last entry must not give tabs of their own.
     */
    private val tabs = homeTabs(
        listOf(
            MenuHome(label = "Podcasts", type = "podcast", carousel = arrayListOf(carousel)),
            MenuHome(label = "Autre", type = "video"),
            MenuHome(label = "Recherche", type = "search"),
            MenuHome(label = "Bibliothèque", type = "library"),
            MenuHome(label = "Encore", type = "podcasts"),
        )
    )
    /**
     * Recorders for send's three lambdas: the shared URLs, a count of deep-link loads, and whether
     * finish was asked for.
     */
    private val shared = mutableListOf<String>()
    private var deeplinks = 0
    private var finished = false

    private val navController = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // The ComposeNavigator must be registered before the graph is set, since composable
        // destinations are resolved through it when the graph is assigned.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "podcasts") {
            // The start destination podcasts must match one of the routes added here, or assigning
            // the graph fails.
            tabs.forEach { composable(it.root.route) {} }
            composable(SettingsNavigation.route("podcasts")) {}
            composable("library/downloads") {}
        }
    }

    private fun send(event: NavigationEvent) =
        navController.onNavigationEvent(event, tabs, { shared += it }, { deeplinks++ }, { finished = true })

    private val current: String? get() = navController.currentDestination?.route

    @Test
    fun tabsFollowTheMenuOnceEachKnownKind() {
        assertEquals(listOf(RootScreen.PODCASTS, RootScreen.SEARCH, RootScreen.LIBRARY), tabs.map { it.root })
        assertEquals("Podcasts", tabs.first().menu.label)
        // Puts the first tab's carousel list into a Bundle under carrouselArray and reads it back,
        // expecting a list equal to the original.
        assertEquals(listOf(carousel), CarouselListType.run {
            val bundle = android.os.Bundle(); put(bundle, "carrouselArray", tabs.first().menu.carousel!!); get(bundle, "carrouselArray")
        })
    }

    @Test
    fun destinationsBackAndTabs() {
        send(NavigationEvent.Destination("podcasts/settings", "podcasts"))
        assertEquals("podcasts/settings", current)
        send(NavigationEvent.Back)
        assertEquals("podcasts", current)
        send(NavigationEvent.Destination("library", "library"))
        send(NavigationEvent.Destination("library/downloads", "library"))
        assertEquals("library/downloads", current)
        // A tab reached again comes back as it was left, and is not stacked twice.
        send(NavigationEvent.Destination("podcasts", "podcasts"))
        send(NavigationEvent.Destination("library", "library"))
        assertEquals("library/downloads", current)
        // These two steps go from downloads to the library root, then to the podcasts start. One
        // more Back at the start destination is expected to call the finish lambda rather than
        // pop.
        send(NavigationEvent.Back)
        send(NavigationEvent.Back)
        assertEquals("podcasts", current)
        send(NavigationEvent.Back)
        assertTrue(finished)
    }

    @Test
    fun goToRouteByRouteOrMenuTypeShareAndDeeplink() {
        send(NavigationEvent.Destination("podcasts/settings", "podcasts"))
        // podcast is a menu type, not a route. It is expected to reach the podcasts tab even with
        // the settings screen pushed above it.
        send(NavigationEvent.GoToRoute("podcast"))
        assertEquals("podcasts", current)
        send(NavigationEvent.GoToRoute("search"))
        assertEquals("search", current)
        send(NavigationEvent.Share("http://127.0.0.1:8090/e/1"))
        send(NavigationEvent.LoadDeeplink)
        assertEquals(listOf("http://127.0.0.1:8090/e/1"), shared)
        assertEquals(1, deeplinks)
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        // deepLinkParams takes path segments. A lone tab name gives that tab's route, and a
        // leading empty segment is skipped. show or shows followed by an id give a detail or grid
        // route whose query starts with the guid and carries more parameters. A show without an
        // id, or an unknown kind, gives null.
        assertEquals("library", deepLinkRoute(deepLinkParams(listOf("library"))))
        assertEquals(RootScreen.PODCASTS.route, deepLinkRoute(deepLinkParams(listOf("", "podcasts"))))
        val show = deepLinkParams(listOf("show", "123"))
        assertEquals("123", (show as PodcastDeepLinkParams.SHOW).guid)
        assertTrue(deepLinkRoute(show)!!.startsWith("podcasts/podcastDetail?guid=123&"))
        assertTrue(deepLinkRoute(deepLinkParams(listOf("shows", "9")))!!.startsWith("podcastGrid?guid=9&"))
        assertEquals(null, deepLinkRoute(deepLinkParams(listOf("show"))))
        assertEquals(null, deepLinkRoute(deepLinkParams(listOf("article", "1"))))
    }
}
