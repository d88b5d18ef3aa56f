/*
 * Checks what the Piano, Batch and Chartbeat tracking repositories send, using each SDK's
 * singleton state as the record: PianoAnalytics' sentEvents, the deeplinks Batch hands to a
 * listener, and Tracker's views. Every repository gets an FmmInfo built by info() for a given app
 * name, and its keys shape the values asserted. setUp empties the shared event and view lists,
 * since these singletons keep their contents from one test to the next.
 */
package com.fenneren.data.tracking

import android.app.Application
import android.app.Activity
import android.content.Intent
import com.batch.android.Batch
import com.chartbeat.androidsdk.Tracker
import com.fenneren.base.AppInfo
import com.fenneren.base.BatchDeeplink
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.commun.TrackingAudioItem
import com.fenneren.base.commun.TrackingItem
import com.fenneren.base.util.AppFeature
import com.fenneren.data.tracking.batch.BatchTrackingRepositoryImpl
import com.fenneren.data.tracking.chartBeat.ChartBeatTrackingRepositoryImpl
import com.fenneren.data.tracking.piano.PianoTrackingRepositoryImpl
import com.fenneren.utils.logger.LoggerImpl
import com.fenneren.utils.utils.FmmAppPreferences
import com.fenneren.utils.utils.PreferencesManager
import io.piano.analytics.PianoAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingEventsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every key is filled so derived values can be traced: the collect domain ends with
     * at.example, and the Chartbeat site joins env-, the language and key.example.
     */
    private fun info(appName: AppName) = FmmInfo {
        AppInfo(appName, false, "id", false, "http://127.0.0.1:8090/", "token", "sub", "at.example", "key.example", "env-", "batch-key", "didomi-key", "fr")
    }

    private fun piano(appName: AppName): PianoTrackingRepositoryImpl {
        val fmmInfo = info(appName)
        return PianoTrackingRepositoryImpl(FmmAppPreferences(PreferencesManager(app, fmmInfo)), fmmInfo).apply {
            // initSdk is given site 601 and language fr; the first test reads 601 back from the
            // SDK configuration.
            initSdk(app, "601", "fr", false, true)
        }
    }

    private val events get() = PianoAnalytics.getInstance(app).sentEvents

    @Before
    fun setUp() {
        PianoAnalytics.getInstance(app).privacySetMode("optin")
        events.clear()
        Tracker.getViews().clear()
    }

    @Test
    fun pageEventCarriesTheComputedValuesAndTheDeeplinkOnce() {
        val piano = piano(AppName.PODCAST)
        assertEquals(601, PianoAnalytics.getInstance(app).configuration.site)
        assertEquals("wvvw.at.example", PianoAnalytics.getInstance(app).configuration.collectDomain)
        // The deeplink url replaces the page url in the next page event only: the first event
        // carries the deeplink, the second the item's url.
        piano.setIsFromDeeplink(true, hashMapOf("url" to "podcasts://podcast/1"))
        val item = TrackingItem(pageName = "podcast", url = "http://127.0.0.1/p", superTags = arrayOf("news"), tagThema = arrayOf("jazz"))
        piano.sendPageDisplayEvent("page.display", item)
        piano.sendPageDisplayEvent("page.display", item)

        val (first, second) = events.map { it.data }
        assertEquals("page.display", events[0].name)
        assertEquals("podcast", first["page"])
        assertEquals("podcasts://podcast/1", first["url"])
        assertEquals("http://127.0.0.1/p", second["url"])
        // site_level2 and its id follow the app name: 4 for PODCAST here, 3 for RFI in the player
        // test.
        assertEquals("Application - Pure Radio", first["site_level2"])
        assertEquals(4, first["site_level2_id"])
        assertEquals("rfi", first["marque"])
        // tags joins superTags, then tagThema.
        assertEquals(listOf("news", "jazz"), (first["tags"] as Array<*>).toList())
    }

    @Test
    fun playerEventsReachPianoWithTheirPositions() {
        val piano = piano(AppName.RFI)
        // The last argument, 15, is the position sent with av.start; seeking to 5 is reported as
        // av.backward, and the play event carries position 0.
        val item = TrackingAudioItem("Title", "42", 600, 600, arrayOf("news"), "7", "10-20", 1f, "replay", "2024-01-01", "Show", "3", "Ep", "9", 15)
        // The boolean reports audio when true and video when false, as av_content_type shows in
        // the first two events.
        piano.sendStartMediaEvent(item, true)
        piano.sendSeekMediaEvent(item, 5L, false)
        piano.sendPlayEvent(item, true)

        assertEquals(listOf("av.start", "av.backward", "av.play"), events.map { it.name })
        val start = events[0].data
        assertEquals(15, start["av_position"])
        assertEquals("audio", start["av_content_type"])
        assertEquals("42", start["av_content_id"])
        assertEquals(3, start["site_level2_id"])
        assertEquals("video", events[1].data["av_content_type"])
        assertEquals(5, events[1].data["av_position"])
        assertEquals(0, events[2].data["av_position"])
    }

    @Test
    fun batchHandsRfiDeeplinksOfAPushToTheListener() {
        val batch = BatchTrackingRepositoryImpl(LoggerImpl(), info(AppName.RFI))
        val received = mutableListOf<String>()
        batch.setDeeplinkListner(object : BatchDeeplink {
            override fun deeplink(deeplink: String) {
                received.add(deeplink)
            }
        })
        batch.login(true)
        // Lifecycle callbacks are registered before the activity is created, so the deeplink in
        // its launching intent reaches the listener.
        batch.registerActivityLifecycleCallbacks(app)

        val push = Intent(app, Activity::class.java).putExtra(Batch.PUSH_DEEPLINK_EXTRA, "rfi://podcast/12")
        val activity = Robolectric.buildActivity(Activity::class.java, push).setup().get()
        // A later intent with an https deeplink is not passed on; only the launch deeplink is
        // received.
        batch.registerNewIntent(activity, Intent().putExtra(Batch.PUSH_DEEPLINK_EXTRA, "https://example.org/x"))

        assertEquals(listOf("rfi://podcast/12"), received)
        assertTrue(Batch.getConfig().canUseAdvertisingID())
    }

    @Test
    fun chartbeatTracksOnlyWhenTheFeatureIsOn() {
        // The AppFeature object reads this variable on every call, so flipping it turns Chartbeat
        // on partway through the test.
        var enabled = false
        val feature = object : AppFeature {
            override fun isYoutubeEnabled() = true
            override fun isGooglePlayAdsEnabled() = true
            override fun isTargetSpotEnabled() = true
            override fun isChartBeatEnabled() = enabled
            override fun isAtInternetEnabled() = true
        }
        val chartbeat = ChartBeatTrackingRepositoryImpl(feature, LoggerImpl(), info(AppName.RFI))
        // Set up in en while disabled: tracking a view records nothing.
        chartbeat.setUpTracker("en", app)
        chartbeat.chartBeatTrackView(app, "http://127.0.0.1/a", "A")
        assertTrue(Tracker.getViews().isEmpty())

        enabled = true
        // With the feature on, switching to fr makes the site env-fr.key.example, and setSection
        // supplies the view's sections.
        chartbeat.chartBeatChangeLanguage("fr", app)
        chartbeat.setSection(listOf("culture"))
        chartbeat.chartBeatTrackView(app, "http://127.0.0.1/a", "A")
        val view = Tracker.getViews().single()
        assertEquals("env-fr.key.example", view["site"])
        assertEquals(listOf("culture"), view["sections"])
        // Leaving the view clears the current view id.
        chartbeat.chartBeatLeaveView("http://127.0.0.1/a")
        assertNull(Tracker.getCurrentViewId())
    }
}
