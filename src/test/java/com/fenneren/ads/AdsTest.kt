/*
 * Drives AdsManagerImpl and bannerView under Robolectric and checks the ad requests they produce:
 * for the interstitial, the ad unit, content URL and custom targeting for each app name and
 * language; for the banner, the unit, size and targeting. Each manager comes from ads(), which
 * wires FmmInfo, a preference store and a network handler whose answer is fixed. show() asks for
 * an interstitial and then drains the main looper, so any posted work has run before the asserts.
 * The closed counter tallies close-callback calls within one test, including calls made when no ad
 * is shown.
 */
package com.fenneren.ads

import android.app.Application
import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import com.fenneren.ads.banner.BannerInfo
import com.fenneren.ads.banner.BannerTypeEnum
import com.fenneren.ads.banner.bannerView
import com.fenneren.base.AppInfo
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.util.DeviceNetworkHandler
import com.fenneren.utils.utils.FmmAppPreferences
import com.fenneren.utils.utils.PreferencesManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit creates a new instance for each test, so this starts at 0 every time, and the asserts
     * read a running total within one test.
     */
    private var closed = 0

    private fun ads(appName: AppName, connected: Boolean = true): Pair<AdsManagerImpl, FmmAppPreferences> {
        // Only the app name varies between calls; every other AppInfo field is the same for every
        // manager.
        val fmmInfo = FmmInfo { AppInfo(appName, false, "id", false, "http://127.0.0.1:8090/", "token", "sub", "at", "cb", "env", "batch", "didomi", "fr") }
        val prefs = FmmAppPreferences(PreferencesManager(app, fmmInfo))
        // The handler's lambda returns the fixed flag, so connectivity is set per manager rather
        // than by the device. The prefs are returned too, so a test can turn ads on or set the
        // first-run flag before showing.
        return AdsManagerImpl(prefs, fmmInfo, DeviceNetworkHandler { connected }) to prefs
    }

    private fun show(ads: AdsManager, language: String) {
        ads.showInterstitial(language, activity, false, Configuration.ORIENTATION_PORTRAIT, { closed++ })
        // Anything the manager posted to the main looper runs here, so the close count and the
        // recorded load requests are settled when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() {
        // The load requests sit in a static list, so clearing it keeps one test's requests out of
        // another test's single() and size checks.
        InterstitialAd.getLoadRequests().clear()
    }

    @Test
    fun interstitialIsRequestedWithItsTargetingAfterTheFirstRun() {
        val (ads, prefs) = ads(AppName.RFI)
        prefs.isAdsEnable = true
        // Ads are enabled, yet this first show requests nothing while still calling the close
        // callback once.
        show(ads, "fr")
        assertEquals(1, closed)
        assertTrue(InterstitialAd.getLoadRequests().isEmpty())

        show(ads, "fr")
        // single() also fails if more than one request was made, so this checks that exactly one
        // interstitial load happened on the second show.
        val load = InterstitialAd.getLoadRequests().single()
        assertEquals("/33480810/apps/rfi/fr/homepage/int", load.adUnitId)
        assertEquals("http://www.rfi.fr/fr", load.request.contentUrl)
        val targeting = load.request.customTargeting
        assertEquals("fr", targeting["langue"])
        assertEquals("320x480", targeting["allowed_sizes"])
        assertEquals("", targeting["preview"])
        // The site key is absent for this app name, unlike in the next test, where the request
        // carries it.
        assertFalse(targeting.containsKey("site"))
        // No ad: the flow goes on and the sound comes back.
        assertEquals(2, closed)
        assertFalse(MobileAds.isAppMuted())

        // Away from the app a loaded ad isn't shown, and the flow goes on all the same.
        ads.isInApp(false)
        // Muting first means only the call below can have cleared the flag that the later assert
        // reads.
        MobileAds.setAppMuted(true)
        ads.showInterstitial({ closed++ }, activity)
        assertEquals(3, closed)
        assertFalse(MobileAds.isAppMuted())
    }

    @Test
    fun f24InterstitialGetsItsSiteAndWithoutAdsNothingLoads() {
        val (ads, prefs) = ads(AppName.F24)
        prefs.isFirstRunWithDidomi = true
        // The first-run flag is set but ads are still off, so this show requests nothing; once ads
        // are enabled, the next show requests exactly one interstitial.
        show(ads, "en")
        assertTrue(InterstitialAd.getLoadRequests().isEmpty())
        prefs.isAdsEnable = true
        show(ads, "en")
        val load = InterstitialAd.getLoadRequests().single()
        assertEquals("/21643048729,33480810/france24anglais/appsandroidmobile/default/accueil/interstitiel", load.adUnitId)
        assertEquals("france24anglais", load.request.customTargeting["site"])
        assertEquals("accueil", load.request.customTargeting["type"])

        // This second manager reports no connection and has ads off. It adds no load request, so
        // the count stays at the one above, while its close callback still fires: 1 and 2 from the
        // two shows, then 3.
        val (offline, offlinePrefs) = ads(AppName.F24, connected = false)
        offlinePrefs.isFirstRunWithDidomi = true
        offlinePrefs.isAdsEnable = false
        show(offline, "en")
        assertEquals(1, InterstitialAd.getLoadRequests().size)
        assertEquals(3, closed)
    }

    @Test
    fun bannerLoadsItsSlotWithItsTargeting() {
        // The cast fails if bannerView returns another view type. The home type at position "0"
        // gives the first medium-rectangle slot and page "section", and the position string passes
        // through unchanged.
        val view = bannerView(activity, BannerInfo(BannerTypeEnum.HOME, "0"), "chap", AppName.RFI, false, "fr", "home", false) as AdView
        assertEquals("/33480810/apps/rfi/fr/homepage/pave1", view.adUnitId)
        assertEquals(AdSize.MEDIUM_RECTANGLE, view.adSize)
        assertEquals("http://www.rfi.fr/fr", view.loadedRequest.contentUrl)
        assertEquals("0", view.loadedRequest.customTargeting["position"])
        assertEquals("section", view.loadedRequest.customTargeting["page"])

        // Changing the app name, type, position, language and the last flag gives a unit path
        // under the tablet support segment, the same value in the support key, and a different
        // content URL.
        val mcd = bannerView(activity, BannerInfo(BannerTypeEnum.SECTION, "1"), "chap", AppName.MCD, false, "ar", "list", true) as AdView
        assertEquals("/21643048729,33480810/mc-doualiya/appsandroidtablette/default/default/middle2", mcd.adUnitId)
        assertEquals("appsandroidtablette", mcd.loadedRequest.customTargeting["support"])
        assertEquals("default", mcd.loadedRequest.customTargeting["type"])
        assertEquals("https://www.mc-doualiya.com/", mcd.loadedRequest.contentUrl)
    }
}
