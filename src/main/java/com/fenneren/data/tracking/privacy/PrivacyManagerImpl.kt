/*
 * Connects the Didomi consent SDK to the app's trackers by turning the user's purpose and vendor
 * consents into opt-in flags in AppPreference and into opt-in or opt-out calls on the Batch, Piano
 * and Facebook tracking repositories. initSdk must run first: it starts the SDK and registers an
 * onReady callback and an event listener, and both pass through the private set* helpers that read
 * Didomi's userStatus. A DidomiListener stored by showPrivacy is sent the TargetSpot vendor status
 * as "1" or "0" whenever consent is re-synced. The YouTube methods rewrite the SDK's user status
 * to grant the purposes and the vendor that YouTube playback needs, while keeping the other vendor
 * choices.
 */
package com.fenneren.data.tracking.privacy

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.fenneren.base.DidomiListener
import com.fenneren.base.FmmInfo
import com.fenneren.base.util.AppPreference
import com.fenneren.base.util.Logger
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import com.fenneren.domain.repository.tracking.FacebookTrack
import com.fenneren.domain.repository.tracking.PianoTrackingRepository
import com.fenneren.domain.repository.tracking.PrivacyManager

import dagger.hilt.android.qualifiers.ApplicationContext

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one instance holds the stored didomiListener for the whole app, so the listener
 * from the most recent showPrivacy(AppCompatActivity, ...) call is the one notified.
 */
@Singleton
class PrivacyManagerImpl @Inject constructor(
    private val logger: Logger,
    private val preferencesManager: AppPreference,
    private val fmmTracking: PianoTrackingRepository,
    private val batchTracking: BatchTrackingRepository,
    private val facebookTrackingUseCase: FacebookTrack,
    private val appInfo: FmmInfo,
    @ApplicationContext var context: Context
) : PrivacyManager {

    /**
     * Only the AppCompatActivity overload of showPrivacy sets this, and nothing here clears it.
     * While it is null, setConsentForTargetSpot does nothing.
     */
    private var didomiListener: DidomiListener? = null

    /**
     * Maps the stored app language to the code Didomi uses for its UI. For example "cn" becomes
     * "zh-CN", and any other value such as "de" falls back to "en".
     */
    private fun getLanguage(): String {
        return when (preferencesManager.getAppLanguage()) {
            "fr" -> "fr"
            "ar" -> "ar"
            "cn" -> "zh-CN" // simplified chinese
            "vi" -> "vi"
            else -> "en"
        }
    }

    override fun initSdk(application: Application) {
        // Every exception during setup is caught and logged, so an SDK failure leaves consent
        // handling inactive instead of crashing startup.
        try {
            val parameters = DidomiInitializeParameters(
                apiKey = appInfo.getAppInfo().didomiKey,
                disableDidomiRemoteConfig = false,
                languageCode = getLanguage()
            )
            Didomi.getInstance().initialize(application, parameters)
            // Runs once the SDK is ready. It caches the WebView script in preferences, then pushes
            // the TargetSpot and Facebook consent. Batch, AT and Piano are not re-synced here,
            // only in the event handlers below.
            Didomi.getInstance().onReady {
                logger.i("Didomi SDK is ready, you can now interact with it")
                val didomiWebViewScript = Didomi.getInstance().getJavaScriptForWebView()
                logger.i("Didomi JavaScriptCode$didomiWebViewScript")
                preferencesManager.setDidomiWebViewPref(didomiWebViewScript)
                setConsentForTargetSpot()
                saveTargetSpotConsent()
                setFacebookPurpose()
            }
            // The notice agree, agree-to-all, disagree-to-all and save-choices events re-sync
            // every tracker. Single purpose clicks only log. Single vendor clicks update only the
            // AT flag and the listener, so the full sync waits for the save event.
            Didomi.getInstance().addEventListener(object : EventListener() {
                override fun hideNotice(event: HideNoticeEvent) {
                    logger.i("Didomi HideNoticeEvent")
                }

                override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
                    logger.i("Didomi NoticeClickAgreeEvent")
                    setBatchPrivacy()
                    setAtPrivacy()
                    setPianoPrivacy()
                    setConsentForTargetSpot()
                    Didomi.getInstance().userStatus.vendors.consent.enabled.contains("c:at-internet")
                    setFacebookPurpose()
                }

                override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
                    logger.i("Didomi PreferencesClickAgreeToAllEvent")
                    setBatchPrivacy()
                    setAtPrivacy()
                    setPianoPrivacy()
                    setConsentForTargetSpot()
                    setFacebookPurpose()
                }

                override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
                    logger.i("Didomi PreferencesClickDisagreeToAllEvent")
                    setBatchPrivacy()
                    setAtPrivacy()
                    setPianoPrivacy()
                    setConsentForTargetSpot()
                    setFacebookPurpose()
                }

                override fun preferencesClickPurposeAgree(
                    event: PreferencesClickPurposeAgreeEvent
                ) {
                    logger.i("Didomi Purpose Agree : "+ event.purposeId)
                }

                override fun preferencesClickPurposeDisagree(
                    event: PreferencesClickPurposeDisagreeEvent
                ) {
                    logger.i("Didomi Purpose Disagre : "+ event.purposeId)
                }

                override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {
                    logger.i("Didomi Vendor Agree : "+ event.vendorId)
                    // This is a substring match, so any vendor id containing "at-internet", such
                    // as "c:at-internet", sets the AT flag.
                    if (event.vendorId.contains("at-internet")) {
                        preferencesManager.setIsAtOptIn(true)
                    }
                    setConsentForTargetSpot()
                }

                override fun preferencesClickVendorDisagree(
                    event: PreferencesClickVendorDisagreeEvent
                ) {
                    logger.i("Didomi Vendor Disagre : "+ event.vendorId)
                    if (event.vendorId.contains("at-internet")) {
                        preferencesManager.setIsAtOptIn(false)
                    }
                    setConsentForTargetSpot()
                }

                override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
                    // Calls the base handler first, then re-syncs the trackers from the saved
                    // status.
                    super.preferencesClickSaveChoices(event)
                    logger.i("Didomi PreferencesClickSaveChoicesEvent")
                    setBatchPrivacy()
                    setConsentForTargetSpot()
                    setAtPrivacy()
                    setPianoPrivacy()
                    setFacebookPurpose()
                }
            })
            // This runs right after initialize, outside the onReady callback, so it stores
            // whatever vendor status the SDK reports at that moment. The onReady callback calls it
            // again.
            saveTargetSpotConsent()
        } catch (exception: Exception) {
            logger.e("App", "Error while initializing the Didomi SDK", exception)
        }
    }

    /**
     * Produces three outcomes. Without "c:batch" vendor consent, Batch is opted out. With the
     * vendor and both content-profile purposes, it is opted in with user info. With the vendor
     * only, it is opted in without user info.
     */
    private fun setBatchPrivacy() {
        if (!Didomi.getInstance().userStatus.vendors.consent.enabled
                .contains("c:batch")) {
            initBatchWithPrivacy(false, false)
        } else {
            if (isBatchPartiallyActive()) {
                initBatchWithPrivacy(true, true)
            } else {
                initBatchWithPrivacy(true, false)
            }
        }
    }

    /**
     * Stores the opt choice first, whatever it is. On opt-in it also stores the user-info choice
     * and then calls optIn, login, language and device in that order, with login receiving
     * sendInfoOptIn.
     */
    private fun initBatchWithPrivacy(isOptIn: Boolean, sendInfoOptIn: Boolean) {
        preferencesManager.setIsBatchOptChoice(isOptIn)
        if (isOptIn) {
            preferencesManager.setBatchSendUserInfoChoice(sendInfoOptIn)
            batchTracking.optIn(context)
            batchTracking.login(sendInfoOptIn)
            batchTracking.setBatchLanguage(preferencesManager.getAppLanguage())
            // Sends "Tablette" for tablets and "Telephone_mobile" otherwise.
            batchTracking.setBatchDevice(if (appInfo.getAppInfo().isTablet) "Tablette" else "Telephone_mobile")
        } else {
            batchTracking.optOut(context)
        }
    }

    private fun saveTargetSpotConsent() {
        // Persists vendor "448" consent as the string "1" or "0" without notifying the listener,
        // unlike setConsentForTargetSpot.
        preferencesManager.setConsentForTargetSpot(if (Didomi.getInstance().userStatus.vendors.consent.enabled.contains("448")) "1" else "0")
    }

    /**
     * getTargetSpotVendorStatus also writes the preference, so every notification rewrites the
     * stored consent as well.
     */
    private fun setConsentForTargetSpot() {
        if (didomiListener != null) {
            didomiListener!!.onAgreeDidomi(getTargetSpotVendorStatus())
        }
    }

    /**
     * Mirrors isAtActive into preferences, so the flag is false whenever the SDK is not ready.
     */
    private fun setAtPrivacy() {
        if (isAtActive()) {
            preferencesManager.setIsAtOptIn(true)
        } else {
            preferencesManager.setIsAtOptIn(false)
        }
    }

    /**
     * The preference flag and the tracker call always move together. Both depend on isPianoActive,
     * which needs the AT vendor and two purposes.
     */
    fun setPianoPrivacy() {
        if (!isPianoActive()) {
            preferencesManager.setIsPianoOptin(false)
            fmmTracking.optOut(context)
        } else {
            preferencesManager.setIsPianoOptin(true)
            fmmTracking.optIn(context)
        }
    }

    /**
     * Later calls replace the stored listener, so only the most recent one receives TargetSpot
     * updates.
     */
    override fun showPrivacy(activity: AppCompatActivity, didomiListener: DidomiListener) {
        Didomi.getInstance().setupUI(activity)
        this.didomiListener = didomiListener
    }

    /**
     * This overload sets up the UI but leaves any previously stored listener in place.
     */
    override fun showPrivacy(activity: FragmentActivity) {
        Didomi.getInstance().setupUI(activity)
    }

    override fun showPreferences(activity: AppCompatActivity) {
        Didomi.getInstance().showPreferences(activity)
    }

    override fun isYoutubeEnable(): Boolean {
        // Returns true only when all three purposes and the "c:youtube" vendor are enabled.
        // Missing any one of them gives false.
        return Didomi.getInstance().userStatus.purposes.consent.enabled.containsAll(mutableListOf("cookies", "select_basic_ads", "measure_content_performance"))
                && Didomi.getInstance().userStatus.vendors.consent.enabled.containsAll(mutableListOf("c:youtube"))
    }

    /**
     * Does nothing until the SDK is ready. It enables every known purpose: for example, enabled
     * {a} and disabled {b} become enabled {a, b} and disabled empty. Vendors keep their choices,
     * except that "c:youtube" is moved to enabled. The same sets fill both the consent and the
     * legitimate-interest arguments.
     */
    override fun activateAllPurposeAndOnlyYoutubeVendor() {
        val didomiStatus = Didomi.getInstance().userStatus
        if (Didomi.getInstance().isReady) {
            val allPurposeEnable = didomiStatus.purposes.consent.enabled + didomiStatus.purposes.consent.disabled
            val allYoutubeVendorsEnable = didomiStatus.vendors.consent.enabled.toMutableSet()
            if (!allYoutubeVendorsEnable.contains("c:youtube")) {
                allYoutubeVendorsEnable.add("c:youtube")
            }
            val allYoutubeVendorsDisable = didomiStatus.vendors.consent.disabled.toMutableSet()
            if (allYoutubeVendorsDisable.contains("c:youtube")) {
                allYoutubeVendorsDisable.remove("c:youtube")
            }
            Didomi.getInstance().setUserStatus(allPurposeEnable, emptySet(), allPurposeEnable, emptySet(), allYoutubeVendorsEnable, allYoutubeVendorsDisable, allYoutubeVendorsEnable, allYoutubeVendorsDisable)
        }
    }

    private fun setFacebookPurpose() {
        val didomiStatus = Didomi.getInstance()
        // Facebook consent needs a ready SDK, the "create_ads_profile" and
        // "measure_ad_performance" purposes and the "c:facebook" vendor. The result is both stored
        // and forwarded to the Facebook tracker.
        val isFacebookEnable = Didomi.getInstance().isReady
                && didomiStatus.userStatus.purposes.consent.enabled.containsAll(mutableListOf("create_ads_profile", "measure_ad_performance"))
                && didomiStatus.userStatus.vendors.consent.enabled.containsAll(mutableListOf("c:facebook"))
        preferencesManager.setIsFacebookEnable(isFacebookEnable)
        facebookTrackingUseCase.setConsent(isFacebookEnable)
    }

    /**
     * Each Kotlin `+` returns a new set, so the SDK's set is not changed. For example, enabled
     * {cookies} gives {cookies, select_basic_ads, measure_content_performance}.
     */
    private fun addYoutubePurposeToEnabledPurposes(): Set<String> {
        var didomiEnablePurpose = Didomi.getInstance().enabledPurposeIds
        if (!didomiEnablePurpose.contains("cookies")) {
            didomiEnablePurpose = didomiEnablePurpose + "cookies"
        }

        if (!didomiEnablePurpose.contains("select_basic_ads")) {
            didomiEnablePurpose = didomiEnablePurpose + "select_basic_ads"
        }

        if (!didomiEnablePurpose.contains("measure_content_performance")) {
            didomiEnablePurpose = didomiEnablePurpose + "measure_content_performance"
        }
        return didomiEnablePurpose
    }

    /**
     * Works on a mutable copy of the disabled purposes and removes the three YouTube purposes when
     * present, so a purpose never appears both enabled and disabled.
     */
    private fun removeYoutubePurposeFromDisabledPurpose(): Set<String> {
        val didomiDisablePurpose = Didomi.getInstance().userStatus.purposes.consent.disabled.toMutableSet()
        if (didomiDisablePurpose.contains("cookies")) {
            didomiDisablePurpose.remove("cookies")
        }
        if (didomiDisablePurpose.contains("select_basic_ads")) {
            didomiDisablePurpose.remove("select_basic_ads")
        }
        if (didomiDisablePurpose.contains("measure_content_performance")) {
            didomiDisablePurpose.remove("measure_content_performance")
        }
        return didomiDisablePurpose
    }
    /**
     * Unlike activateAllPurposeAndOnlyYoutubeVendor, this adds only the three YouTube purposes,
     * and the other disabled purposes stay disabled. Nothing happens if the SDK is not ready.
     */
    override fun activateYoutube() {
        val didomiStatus = Didomi.getInstance().userStatus
        if (Didomi.getInstance().isReady) {
            val allYoutubeVendorsEnable = didomiStatus.vendors.consent.enabled.toMutableSet()
            if (!allYoutubeVendorsEnable.contains("c:youtube")) {
                allYoutubeVendorsEnable.add("c:youtube")
            }
            val allYoutubeVendorsDisable = didomiStatus.vendors.consent.disabled.toMutableSet()
            if (allYoutubeVendorsDisable.contains("c:youtube")) {
                allYoutubeVendorsDisable.remove("c:youtube")
            }
            Didomi.getInstance().setUserStatus(addYoutubePurposeToEnabledPurposes()
                , removeYoutubePurposeFromDisabledPurpose()
                , addYoutubePurposeToEnabledPurposes()
                , removeYoutubePurposeFromDisabledPurpose()
                , allYoutubeVendorsEnable
                , allYoutubeVendorsDisable
                , allYoutubeVendorsEnable
                , allYoutubeVendorsDisable)
        }
    }

    /**
     * Both purposes must be enabled. With only "create_content_profile", Batch is opted in without
     * sending user info.
     */
    private fun isBatchPartiallyActive(): Boolean {
        return Didomi.getInstance().isReady
                && Didomi.getInstance().userStatus.purposes.consent.enabled.containsAll(
            mutableListOf("create_content_profile", "select_personalized_content"))
    }

    override fun isAtActive(): Boolean {
        return (Didomi.getInstance().isReady
                && Didomi.getInstance().userStatus.vendors.consent.enabled.contains("c:at-internet"))
    }

    /**
     * Reading the status also persists it as "1" or "0", so this getter has a write side effect.
     */
    override fun getTargetSpotVendorStatus(): String {
        val didomiStatus = Didomi.getInstance()
        val vendorStatus: Boolean = didomiStatus.userStatus.vendors.consent.enabled.contains("448")
        preferencesManager.setConsentForTargetSpot(if (vendorStatus) "1" else "0")
        return if (!vendorStatus) "0" else "1"
    }

    /**
     * Starts from the "c:at-internet" vendor consent and ANDs in each purpose. For example, the
     * vendor with only "create_content_profile" enabled gives false.
     */
    private fun isPianoActive(): Boolean {
        val userStatus = Didomi.getInstance().userStatus
        val mediametrieEnabledStatePurpose: MutableList<String> = mutableListOf("create_content_profile", "measure_content_performance")

        var result: Boolean = userStatus.vendors.consent.enabled.contains("c:at-internet")
        for (item in mediametrieEnabledStatePurpose) {
            result = result && userStatus.purposes.consent.enabled.contains(item)
        }
        return result
    }

}
