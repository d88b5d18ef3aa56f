/*
 * Plain JUnit tests of Navigator: each call puts one NavigationEvent on its queue flow, and next
 * takes the first waiting event. Events come out in the order and number of the calls, one per
 * call, which both tests rely on by reading exactly one event after each call.
 */
package com.fenneren.app

import com.fenneren.app.navigation.PlayerBottomSheetNavigation
import com.fenneren.app.navigation.SettingsNavigation
import com.fenneren.app.navigation.ShowDownloadNavigation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The navigation events that the screens' view models send through the Navigator. */
class NavigatorTest {
    private val navigator = Navigator()

    /**
     * first() suspends until an event arrives, so a call that emitted nothing would leave the test
     * blocked here.
     */
    private fun next() = runBlocking { navigator.queue.first() }

    @Test
    fun destinationsNameTheTabTheyBelongTo() {
        // createRoute("direct") prefixes the route with the tab, and that tab is also the event's
        // root.
        navigator.navigate(SettingsNavigation.createRoute("direct"))
        assertEquals(NavigationEvent.Destination("direct/settings", "direct"), next())
        navigator.navigate(ShowDownloadNavigation.createRoute())
        assertEquals("library", (next() as NavigationEvent.Destination).root)
        // A plain route with no tab prefix is its own root.
        navigator.navigate("search")
        assertEquals(NavigationEvent.Destination("search", "search"), next())
        navigator.navigate(PlayerBottomSheetNavigation.createRoute())
        // The player sheet route belongs to no tab, so its root is null.
        assertEquals(NavigationEvent.Destination("playerBottomSheet", null), next())
    }

    @Test
    fun backShareRouteAndDeeplinkEvents() {
        // The other calls map one to one onto their event types, with share and goToRoute carrying
        // their string unchanged.
        navigator.goBack()
        assertEquals(NavigationEvent.Back, next())
        navigator.share("http://127.0.0.1:8090/episode")
        assertEquals(NavigationEvent.Share("http://127.0.0.1:8090/episode"), next())
        navigator.goToRoute("library")
        assertEquals(NavigationEvent.GoToRoute("library"), next())
        navigator.loadDeeplink()
        assertEquals(NavigationEvent.LoadDeeplink, next())
    }
}
