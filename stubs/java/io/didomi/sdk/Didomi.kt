/* Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi, 1.x API), which no registry here
 * serves: only the members the two apps call. It shows a plain consent notice and a preferences
 * screen (platform AlertDialogs), keeps the user's choices in the application's
 * SharedPreferences ("didomi_stand_in"), and reports each choice through the EventListener events.
 * No remote configuration is fetched: the purposes and vendors asked about are the ids that the
 * apps' code checks. */
package io.didomi.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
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
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import org.json.JSONArray
import org.json.JSONObject

class Didomi private constructor() {

    private var preferences: SharedPreferences? = null
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private var status: UserStatus? = null

    var isReady = false
        private set

    /**
     * The choices kept so far; empty sets until the user has answered.
     */
    val userStatus: UserStatus
        get() = status ?: throw DidomiNotReadyException()

    val enabledPurposeIds: Set<String>
        get() = userStatus.purposes.consent.enabled

    /**
     * Starts a new session: earlier listeners and pending callbacks are dropped, the kept choices
     * are read back, then the waiting onReady blocks run.
     */
    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        listeners.clear()
        val prefs = application.getSharedPreferences(PREFS_NAME, 0)
        preferences = prefs
        status = UserStatus(
            UserStatus.Purposes(
                UserStatus.Ids(
                    prefs.getStringSet(KEY_PURPOSES_ENABLED, emptySet())!!.toSet(),
                    prefs.getStringSet(KEY_PURPOSES_DISABLED, emptySet())!!.toSet()
                )
            ),
            UserStatus.Vendors(
                UserStatus.Ids(
                    prefs.getStringSet(KEY_VENDORS_ENABLED, emptySet())!!.toSet(),
                    prefs.getStringSet(KEY_VENDORS_DISABLED, emptySet())!!.toSet()
                )
            )
        )
        // Readiness comes at once, inside this call, and the waiting onReady blocks run on the
        // caller's thread before it returns; the real SDK becomes ready later, once its
        // configuration has loaded.
        isReady = true
        val callbacks = readyCallbacks.toList()
        readyCallbacks.clear()
        callbacks.forEach { it.call() }
    }

    fun initialize(
        application: Application,
        apiKey: String,
        localConfigurationPath: String?,
        remoteConfigurationUrl: String?,
        providerId: String?,
        disableDidomiRemoteConfig: Boolean
    ) {
        // The configuration path, URL and provider id are ignored; the real SDK uses them to find
        // its configuration.
        initialize(application, DidomiInitializeParameters(apiKey, disableDidomiRemoteConfig))
    }

    /**
     * Runs the block now when the SDK is ready, else once initialize has run.
     */
    fun onReady(callable: DidomiCallable) {
        if (isReady) callable.call() else readyCallbacks.add(callable)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    /**
     * Shows the consent notice when the user has not answered yet.
     */
    fun setupUI(activity: FragmentActivity) {
        onReady {
            // The notice shows until any choice, even disagreeing to all, has been kept, with no
            // check of whether consent must be collected for this user, which the real SDK makes.
            if (preferences?.contains(KEY_PURPOSES_ENABLED) != true) showNotice(activity)
        }
    }

    fun showPreferences(activity: Activity) {
        if (!isReady) throw DidomiNotReadyException()
        val ids = PURPOSES + VENDORS
        val checked = BooleanArray(ids.size) { index ->
            val id = ids[index]
            if (index < PURPOSES.size) id in userStatus.purposes.consent.enabled
            else id in userStatus.vendors.consent.enabled
        }
        AlertDialog.Builder(activity)
            .setTitle("Privacy preferences")
            .setMultiChoiceItems(ids.toTypedArray(), checked.copyOf()) { _, which, isChecked ->
                checked[which] = isChecked
                val id = ids[which]
                if (which < PURPOSES.size) {
                    if (isChecked) send { it.preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent(id)) }
                    else send { it.preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent(id)) }
                } else {
                    if (isChecked) send { it.preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent(id)) }
                    else send { it.preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent(id)) }
                }
            }
            .setPositiveButton("Save") { _, _ ->
                val enabled = ids.filterIndexed { index, _ -> checked[index] }.toSet()
                keep(PURPOSES.filter { it in enabled }.toSet(), VENDORS.filter { it in enabled }.toSet())
                send { it.preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent()) }
            }
            .setNeutralButton("Agree to all") { _, _ ->
                keep(PURPOSES.toSet(), VENDORS.toSet())
                send { it.preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent()) }
            }
            .setNegativeButton("Disagree to all") { _, _ ->
                keep(emptySet(), emptySet())
                send { it.preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent()) }
            }
            .show()
    }

    /**
     * Replaces the kept consent choices. The legitimate-interest sets are not kept: nothing reads
     * them.
     */
    fun setUserStatus(
        enabledPurposeIds: Set<String>,
        disabledPurposeIds: Set<String>,
        enabledLegitimatePurposeIds: Set<String>,
        disabledLegitimatePurposeIds: Set<String>,
        enabledVendorIds: Set<String>,
        disabledVendorIds: Set<String>,
        enabledLegitimateVendorIds: Set<String>,
        disabledLegitimateVendorIds: Set<String>
    ): Boolean {
        if (!isReady) throw DidomiNotReadyException()
        store(enabledPurposeIds, disabledPurposeIds, enabledVendorIds, disabledVendorIds)
        return true
    }

    /**
     * A script that gives a web page the same choices, as window.didomiUserStatus.
     */
    fun getJavaScriptForWebView(): String {
        val current = userStatus
        val json = JSONObject()
            .put("purposes", JSONObject()
                .put("enabled", JSONArray(current.purposes.consent.enabled))
                .put("disabled", JSONArray(current.purposes.consent.disabled)))
            .put("vendors", JSONObject()
                .put("enabled", JSONArray(current.vendors.consent.enabled))
                .put("disabled", JSONArray(current.vendors.consent.disabled)))
        // Only a global is set for the page; the real SDK's script hands the choices to the page's
        // Didomi web SDK.
        return "window.didomiUserStatus = $json;"
    }

    private fun showNotice(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("Your consent")
            .setMessage(
                "We and our partners (" + VENDORS.joinToString(", ") + ") use cookies and similar " +
                    "technologies for: " + PURPOSES.joinToString(", ") + "."
            )
            .setCancelable(false)
            .setPositiveButton("Agree and close") { _, _ ->
                keep(PURPOSES.toSet(), VENDORS.toSet())
                send { it.noticeClickAgree(NoticeClickAgreeEvent()) }
            }
            .setNeutralButton("Learn more") { _, _ -> showPreferences(activity) }
            .setOnDismissListener { send { it.hideNotice(HideNoticeEvent()) } }
            .show()
    }

    /**
     * Keeps the given ids as enabled and every other asked-about id as disabled.
     */
    private fun keep(purposes: Set<String>, vendors: Set<String>) {
        store(purposes, PURPOSES.toSet() - purposes, vendors, VENDORS.toSet() - vendors)
    }

    private fun store(
        purposesEnabled: Set<String>,
        purposesDisabled: Set<String>,
        vendorsEnabled: Set<String>,
        vendorsDisabled: Set<String>
    ) {
        status = UserStatus(
            UserStatus.Purposes(UserStatus.Ids(purposesEnabled.toSet(), purposesDisabled.toSet())),
            UserStatus.Vendors(UserStatus.Ids(vendorsEnabled.toSet(), vendorsDisabled.toSet()))
        )
        preferences?.edit()
            ?.putStringSet(KEY_PURPOSES_ENABLED, purposesEnabled.toSet())
            ?.putStringSet(KEY_PURPOSES_DISABLED, purposesDisabled.toSet())
            ?.putStringSet(KEY_VENDORS_ENABLED, vendorsEnabled.toSet())
            ?.putStringSet(KEY_VENDORS_DISABLED, vendorsDisabled.toSet())
            ?.apply()
    }

    private fun send(event: (EventListener) -> Unit) {
        listeners.toList().forEach(event)
    }

    companion object {
        private const val PREFS_NAME = "didomi_stand_in"
        private const val KEY_PURPOSES_ENABLED = "purposes_enabled"
        private const val KEY_PURPOSES_DISABLED = "purposes_disabled"
        private const val KEY_VENDORS_ENABLED = "vendors_enabled"
        private const val KEY_VENDORS_DISABLED = "vendors_disabled"

        /** The purposes the apps check. */
        private val PURPOSES = listOf(
            "cookies", "select_basic_ads", "create_ads_profile", "measure_ad_performance",
            "measure_content_performance", "create_content_profile", "select_personalized_content"
        )

        /** The vendors the apps check ("448" is TargetSpot). */
        private val VENDORS = listOf("c:at-internet", "c:batch", "c:youtube", "c:facebook", "448")

        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
