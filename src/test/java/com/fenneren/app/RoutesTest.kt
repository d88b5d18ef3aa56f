/*
 * Robolectric tests that build a NavHostController with a Compose navigator and a graph declaring
 * each route pattern, navigate to routes built by the navigation objects' createRoute, and read
 * back the arguments of the back stack entry. The title and image strings hold spaces, slashes,
 * quotes, percent signs, ampersands, question marks and accented letters, so a passing test shows
 * createRoute encodes them and decodeUrl restores them. Every argument is declared as a string
 * with an empty default, which lets the short route forms leave arguments out.
 */
package com.fenneren.app

import android.app.Application
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import com.fenneren.app.navigation.PodcastGridListNavigation
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.app.navigation.TagVerticalNavigation
import com.fenneren.app.navigation.ThematicDecryptNavigation
import com.fenneren.app.navigation.TimeNavigation
import com.fenneren.base.extension.decodeUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each route that the view models build opens its destination, with the arguments its screen reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutesTest {
    /**
     * Mixes characters that would split a route or be read as escapes if left raw: &, %, /,
     * quotes, an apostrophe, a plus sign and accented letters.
     */
    private val title = "Afrique & monde: 100% \"info\" / l'été+"
    /**
     * Has a space and a query string, so its ? and & must be encoded to stay inside one argument.
     */
    private val image = "http://127.0.0.1:8090/img/a b.jpg?w=1&h=2"

    private val navController = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        // Every argument is a string defaulting to "", so a route that omits one still matches and
        // reads it as empty.
        fun args(names: List<String>) = names.map { navArgument(it) { type = NavType.StringType; defaultValue = "" } }
        graph = createGraph(startDestination = "podcasts") {
            composable("podcasts") {}
            // The detail patterns are registered once per root, so a route built for any tab finds
            // its destination; the grid list has a single pattern with no root.
            ROOT_SCREENS.forEach { root ->
                composable(PodcastProgramDetailNavigation.route(root.route), args(PodcastProgramDetailNavigation.ARGUMENTS)) {}
                composable(ThematicDecryptNavigation.route(root.route), args(ThematicDecryptNavigation.ARGUMENTS)) {}
                composable(TagVerticalNavigation.route(root.route), args(TagVerticalNavigation.ARGUMENTS)) {}
                composable(TimeNavigation.route(root.route), args(TimeNavigation.ARGUMENTS)) {}
            }
            composable(PodcastGridListNavigation.route, args(PodcastGridListNavigation.ARGUMENTS)) {}
        }
    }

    private fun open(route: String): Bundle {
        navController.navigate(route)
        // The !! make the test fail here if navigation did not land on a destination with
        // arguments.
        return navController.currentBackStackEntry!!.arguments!!
    }

    @Test
    fun podcastDetailCarriesEveryArgumentIntact() {
        val args = open(PodcastProgramDetailNavigation.createRoute("library", "guid 1", "serial", "news-p", image, "<p>Intro</p>", title, "true"))
        // The pattern carries its arguments after ?, so only the path part is compared.
        assertEquals("library/podcastDetail", navController.currentDestination!!.route!!.substringBefore("?"))
        assertEquals("guid 1", args.getString("guid"))
        assertEquals("serial", args.getString("readingType"))
        assertEquals("news-p", args.getString("type"))
        // Text arguments arrive still encoded and are decoded here; guid, with its space, and the
        // other plain values compare equal as read.
        assertEquals(image, args.getString("headerImage")!!.decodeUrl())
        assertEquals("<p>Intro</p>", args.getString("intro")!!.decodeUrl())
        assertEquals(title, args.getString("title")!!.decodeUrl())
        assertEquals("true", args.getString("batchOptIn"))
    }

    @Test
    fun shortFormsTakeTheDefaults() {
        // The three-argument form leaves out type and title: type falls back to DEFAULT_TYPE and
        // title comes back empty.
        val args = open(PodcastProgramDetailNavigation.createRoute("search", "42", ""))
        assertEquals(PodcastProgramDetailNavigation.DEFAULT_TYPE, args.getString("type"))
        assertEquals("", args.getString("title")!!.decodeUrl())
    }

    @Test
    fun listRoutesOpenTheirScreens() {
        assertEquals(title, open(PodcastGridListNavigation.createRoute("g", title)).getString("title")!!.decodeUrl())
        assertEquals("g", open(ThematicDecryptNavigation.createRoute("search", "g", title)).getString("guid"))
        assertEquals("tag", open(TagVerticalNavigation.createRoute("direct", "g", "tag")).getString("type"))
        // TimeNavigation carries type and the push tracking code as plain values next to the
        // encoded title.
        val time = open(TimeNavigation.createRoute("podcasts", "g", title, "podcastByTime", "push-1"))
        assertEquals("podcastByTime" to "push-1", time.getString("type") to time.getString("trackingCodePush"))
        assertEquals(title, time.getString("title")!!.decodeUrl())
    }
}
