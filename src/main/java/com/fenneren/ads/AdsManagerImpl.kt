/*
 * Builds a targeted Google Mobile Ads request and loads an interstitial, reporting the end through
 * an onAdClosed callback. The full showInterstitial checks the first-run and ads-enabled
 * preferences, builds the request, mutes the app and loads the ad. The load callback stores the ad
 * in interstitialAds and, when showIt is true, hands off to the two-argument showInterstitial.
 * That method checks the show preference and the isInApp flag before displaying the ad.
 */
package com.fenneren.ads

import android.app.Activity
import android.content.res.Configuration
import com.fenneren.ads.banner.BannerViewConfig
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.base.util.AppPreference
import com.fenneren.base.util.DeviceNetworkHandler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import javax.inject.Inject

class AdsManagerImpl @Inject constructor(
    private val preferencesManager: AppPreference,
    private val fmmInfo: FmmInfo,
    private val deviceNetworkHandler: DeviceNetworkHandler
) : AdsManager {

    /**
     * Holds the last loaded ad, written by the load callback and read by the two-argument
     * showInterstitial.
     */
    var interstitialAds: InterstitialAd? = null
    private var adsDebug = false
    /**
     * Read only when an ad is about to be shown, and true until isInApp(false) is called.
     */
    private var isInApp = true

    private var adRequest: AdRequest? = null


    override fun init(application: Activity) {
        MobileAds.initialize(application)
    }

    override fun showInterstitial(
        language: String,
        application: Activity,
        debugMode: Boolean,
        orientation: Int,
        onAdClosed: () -> Unit,
        showIt: Boolean
    ) {
        val appInfo = fmmInfo.getAppInfo()

        // On the first run the flag is set and the caller continues at once, so that call never
        // loads an ad.
        if (!preferencesManager.isFirstRunWithDidomi) {
            preferencesManager.isFirstRunWithDidomi = true
            onAdClosed()
            return
        }

        // Ads disabled returns early, online or offline. Offline with ads enabled still goes on
        // to request an ad.
        if (!preferencesManager.isAdsEnable) {
            onAdClosed()
            return
        }

        adsDebug = preferencesManager.debugAds

        val adsRequestBuilder = AdManagerAdRequest.Builder().apply {
            addCustomTargeting("ppr", adsDebug.toString())
            addCustomTargeting("preview", if (adsDebug) "debug_fmm" else "")
            addCustomTargeting("facebook_webview", false.toString())
            addCustomTargeting("twitter_webview", false.toString())
            addCustomTargeting("langue", language)
            addCustomTargeting("position", "1")
            addCustomTargeting("allowed_sizes", getAllowedSize(orientation))
            // F24 with any language but es, and MCD, get the page-level keys, but only F24 gets
            // site. For example, ar gives france24arabe and an unlisted language such as de falls
            // back to france24francais.
            if (isF24McdNotEsLg(appName = appInfo.appName, language = language)) {
                if (appInfo.appName == AppName.F24 && language != "es") {
                    val site = when (language) {
                        "fr" -> "france24francais"
                        "ar" -> "france24arabe"
                        "en" -> "france24anglais"
                        else -> "france24francais"
                    }
                    addCustomTargeting("site", site)
                }
                addCustomTargeting(
                    "support",
                    if (appInfo.isTablet) "appsandroidtablette" else "appsandroidmobile"
                )

                addCustomTargeting("page", "default")
                addCustomTargeting("type", "accueil")
            }

            // A null default URL is swapped for an empty one because setContentUrl takes a
            // non-null String.
            val defaultUrl =
                BannerViewConfig.getDefaultUrl(appInfo.appName, empty(), language)

            setContentUrl(defaultUrl ?: "")
        }
        adRequest = adsRequestBuilder.build()

        // In debug mode nothing is loaded and the callback runs right away.
        if (!debugMode) {
            MobileAds.initialize(application)
            // The app is muted before loading, and the load-failure, dismiss, show-failure and
            // not-in-app paths unmute it again.
            MobileAds.setAppMuted(true)


            val key = getInterstitialKey(language) ?: ""
            InterstitialAd.load(
                application,
                key,
                adRequest as AdRequest,
                object : InterstitialAdLoadCallback() {


                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        MobileAds.setAppMuted(false)
                        onAdClosed()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // This callback is attached at load time, so the onAdClosed given here
                        // runs on dismissal even when the ad is shown later through
                        // showInterstitial(activity).
                        interstitialAd.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    MobileAds.setAppMuted(false)
                                    onAdClosed()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    MobileAds.setAppMuted(false)
                                    onAdClosed()
                                }
                            }
                        interstitialAds = interstitialAd
                        // With showIt false the ad is only stored, with the app still muted, until
                        // a later showInterstitial call.
                        if (showIt) {
                            showInterstitial(onAdClosed, application)
                        }
                    }
                })
        } else {
            // debug Mode
            onAdClosed()
        }
    }

    /**
     * Portrait picks a tall size and any other orientation a wide one. A portrait phone gives
     * 320x480 and a landscape tablet gives 1024x768.
     */
    private fun getAllowedSize(orientation: Int) =
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (fmmInfo.getAppInfo().isTablet) "768x1024" else "320x480"
        } else {
            if (fmmInfo.getAppInfo().isTablet) "1024x768" else "480x320"
        }

    private fun isF24McdNotEsLg(appName: AppName, language: String) =
        (appName == AppName.F24 && language != "es") || appName == AppName.MCD

    /**
     * When the ad is allowed but isInApp is false, nothing is shown: the sound comes back and
     * onAdClosed is called.
     */
    fun showInterstitial(onAdClosed: () -> Unit, application: Activity) {
        // The show permission is written before canShowAdsFirstStart is read, and when that check
        // fails the ad is skipped and onAdClosed runs.
        preferencesManager.setCanShowAds(true)
        if (preferencesManager.canShowAdsFirstStart()) {
            if (isInApp) {
                // If interstitialAds is null nothing is shown; otherwise the end is reported by
                // the full-screen callback set when the ad loaded.
                interstitialAds?.show(application)
            } else {
                MobileAds.setAppMuted(false)
                onAdClosed()
            }
        } else {
            preferencesManager.setCanShowAds(true)
            onAdClosed()
        }
    }

    /**
     * The no-op callback only serves the skip branches, since a shown ad still reports through the
     * callback captured at its load.
     */
    override fun showInterstitial(activity: Activity) {
        showInterstitial(this::onAdClosed, activity)
    }


    /**
     * The slot is looked up for this app, the interstitial type, the language, the homepage page
     * and the tablet flag, then trimmed and lowercased for use as the ad unit id.
     */
    fun getInterstitialKey(language: String): String {
        return BannerViewConfig.getAdsLots(
            fmmInfo.getAppInfo().appName,
            BannerViewConfig.typeIntertitial,
            language,
            "homepage",
            fmmInfo.getAppInfo().isTablet
        )
            .trim()
            .lowercase()
    }


    fun providePublisherAdRequest() {}

    /**
     * Does nothing and serves as the callback reference for showInterstitial(activity).
     */
    internal fun onAdClosed() {}

    override fun isInApp(isInApp: Boolean) {
        this.isInApp = isInApp
    }

}
