/*
 * Drives the consent manager under Robolectric with real preferences, Piano, Batch and Facebook
 * trackers, all built over one `fmmInfo`. Each test presses buttons on the consent dialogs through
 * `ShadowAlertDialog`. It then checks three things: the flags written to the shared `prefs`, the
 * SDKs' own opt-in state, and which events Piano and Batch still record. `setUp` puts every SDK
 * back into an opted-in state with empty event logs, so each test counts only its own events. The
 * SDKs must be initialised, either through `TrackingInitializer.init` or `privacy.initSdk`, before
 * a consent dialog is shown.
 */
package com.fenneren.data.tracking.privacy

import android.app.Application
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.batch.android.Batch
import com.facebook.FacebookSdk
import com.fenneren.base.AppInfo
import com.fenneren.base.DidomiListener
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.commun.TrackingItem
import com.fenneren.data.tracking.TrackingInitializer
import com.fenneren.data.tracking.batch.BatchTrackingRepositoryImpl
import com.fenneren.data.tracking.facebook.FacebookTrackImpl
import com.fenneren.data.tracking.piano.PianoTrackingRepositoryImpl
import com.fenneren.utils.logger.LoggerImpl
import com.fenneren.utils.utils.FmmAppPreferences
import com.fenneren.utils.utils.PreferencesManager
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.piano.analytics.PianoAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyManagerImplTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Positional arguments. Later assertions show that "batch-key" ends up as Batch's api key and
     * "didomi-key" is the key used to re-initialise Didomi.
     */
    private val info = AppInfo(AppName.PODCAST, false, "id", false, "http://127.0.0.1:8090/", "token", "sub", "at.example", "cb", "env", "batch-key", "didomi-key", "fr")
    /**
     * The lambda hands out the same `info` on every call, so every component below reads one
     * configuration.
     */
    private val fmmInfo = FmmInfo { info }
    /**
     * One preference store shared by the trackers and the privacy manager. The assertions read the
     * consent flags from here after each dialog click.
     */
    private val prefs = FmmAppPreferences(PreferencesManager(app, fmmInfo))
    private val piano = PianoTrackingRepositoryImpl(prefs, fmmInfo)
    private val batch = BatchTrackingRepositoryImpl(LoggerImpl(), fmmInfo)
    /**
     * Built over the same `piano` and `batch` instances the tests call directly, so any gate the
     * manager sets also applies to the events checked afterwards.
     */
    private val privacy = PrivacyManagerImpl(LoggerImpl(), prefs, piano, batch, FacebookTrackImpl(), fmmInfo, app)
    /**
     * Collects every status the consent notice hands to the `DidomiListener` registered in
     * `start`.
     */
    private val targetSpot = mutableListOf<String>()

    @Before
    fun setUp() {
        // Clears the recorded dialogs, so `getLatestAlertDialog` returns null until this test
        // shows one. The second launch in the first test relies on that null.
        ShadowAlertDialog.reset()
        // What the app's manifest gives the Facebook SDK at start (its ids are test values).
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("test")
        FacebookSdk.sdkInitialize(app)
        // Piano goes back to opt-in mode and its sent-event log is emptied, so a refusal in an
        // earlier test cannot hide or add events.
        PianoAnalytics.getInstance(app).privacySetMode("optin")
        PianoAnalytics.getInstance(app).sentEvents.clear()
        // Batch is opted in again with no recorded events, so an empty event list can only come
        // from this test's refusal.
        Batch.optIn(app)
        Batch.User.getEvents().clear()
    }

    /**
     * Sets an AppCompat theme before `setup()` creates the activity, because AppCompat widgets and
     * dialogs need an AppCompat theme at creation.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    /**
     * Presses a button on the newest dialog. It then idles the main looper so that work the click
     * posts, such as saving choices, finishes before the assertions run.
     */
    private fun click(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Mimics an app launch: tracking is initialised first, then the notice is requested, with a
     * listener that appends the agreed status to `targetSpot`.
     */
    private fun start() {
        TrackingInitializer(privacy, batch).init(app)
        privacy.showPrivacy(activity(), object : DidomiListener {
            override fun onAgreeDidomi(status: String) {
                targetSpot.add(status)
            }
        })
    }

    @Test
    fun noticeAtStartPassesTheAgreementOnAndIsKept() {
        start()
        // On a first launch no choice is stored yet, so the notice dialog must be showing.
        val notice: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(notice.isShowing)
        // The positive button agrees to everything. The listener then receives "1", and all four
        // tracker flags are set.
        click(DialogInterface.BUTTON_POSITIVE)

        assertEquals(listOf("1"), targetSpot)
        assertTrue(prefs.isAtOptIn && prefs.isPianoOptin && prefs.isFacebookEnable && prefs.isBatchOptIn)
        assertFalse(Batch.isOptedOut(app))
        // Agreeing also configures Batch with the key from `info` and sends the device attribute.
        assertEquals("batch-key", Batch.getConfig().apiKey)
        assertEquals("Telephone_mobile", Batch.User.getAttributes()["device"])
        assertTrue(privacy.isYoutubeEnable())

        // Next start: the kept choice holds and no notice shows again.
        ShadowAlertDialog.reset()
        // What the app's manifest gives the Facebook SDK at start (its ids are test values).
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("test")
        FacebookSdk.sdkInitialize(app)
        start()
        // No dialog appears, which shows that the stored agreement is read back instead of asking
        // again.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(privacy.isAtActive())
    }

    @Test
    fun refusingAllInThePreferencesGatesTheTrackers() {
        // Only the privacy manager is initialised, with no notice shown, so the preferences dialog
        // is the first choice the user makes.
        privacy.initSdk(app)
        // Piano is initialised directly because this test sends its page events itself.
        piano.initSdk(app, "12", "fr", false, true)
        privacy.showPreferences(activity())
        // The negative button refuses everything: every flag becomes false and the status becomes
        // "0".
        click(DialogInterface.BUTTON_NEGATIVE)

        assertFalse(prefs.isAtOptIn || prefs.isPianoOptin || prefs.isFacebookEnable || prefs.isBatchOptIn)
        assertEquals("0", privacy.getTargetSpotVendorStatus())
        assertFalse(privacy.isYoutubeEnable())
        // With Batch refused, a tagged event leaves the Batch event list empty.
        batch.tagBatchEvent("Search_content", "jazz|fr")
        assertTrue(Batch.User.getEvents().isEmpty())
        // Piano still sends the event after refusal, but without the page name. The url is kept,
        // as the next lines check.
        piano.sendPageDisplayEvent("page.display", TrackingItem(pageName = "home", url = "http://127.0.0.1/home"))
        val event = PianoAnalytics.getInstance(app).sentEvents.last().data
        assertNull(event["page"])
        assertEquals("http://127.0.0.1/home", event["url"])

        // Agreeing to all afterwards lifts the gates.
        privacy.showPreferences(activity())
        // The neutral button agrees to everything. The Piano event sent afterwards carries its
        // page name again.
        click(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(prefs.isPianoOptin && prefs.isBatchOptIn)
        piano.sendPageDisplayEvent("page.display", TrackingItem(pageName = "home"))
        assertEquals("home", PianoAnalytics.getInstance(app).sentEvents.last().data["page"])
    }

    @Test
    fun youtubeActivationAddsItsPurposesAndVendorOnly() {
        privacy.initSdk(app)
        // Enables only the YouTube vendor and its purposes: AT stays off, and the vendor set holds
        // nothing but "c:youtube".
        privacy.activateYoutube()
        assertTrue(privacy.isYoutubeEnable())
        assertFalse(privacy.isAtActive())
        assertEquals(setOf("c:youtube"), Didomi.getInstance().userStatus.vendors.consent.enabled)
    }

    @Test
    fun savedChoicesFollowTheToggledVendorsAndPurposes() {
        privacy.initSdk(app)
        privacy.showPreferences(activity())
        // The preferences dialog's list holds purposes and vendors as checkable rows. Rows are
        // toggled by position.
        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        // Purposes come first (7), then the vendors: c:at-internet, c:batch, ...
        for (index in listOf(4, 5, 7, 8)) list.performItemClick(null, index, index.toLong())
        // The flag is already true after toggling, before the positive button saves the choices.
        assertTrue(prefs.isAtOptIn)
        click(DialogInterface.BUTTON_POSITIVE)

        assertTrue(prefs.isAtOptIn && prefs.isPianoOptin && prefs.isBatchOptIn)
        // Batch has its vendor but not the two personalisation purposes: no user info is sent.
        assertFalse(prefs.batchSendUserInfoChoice)
        assertFalse(prefs.isFacebookEnable)
        // Re-initialising Didomi reads the saved status back, so the enabled vendor set reflects
        // what was stored, not just the state in memory.
        Didomi.getInstance().initialize(app, DidomiInitializeParameters("didomi-key"))
        assertEquals(setOf("c:at-internet", "c:batch"), Didomi.getInstance().userStatus.vendors.consent.enabled)
    }
}
