/*
 * Wraps the Batch SDK behind BatchTrackingRepository. It configures Batch, forwards user tags,
 * attributes, events, language and opt-in state, and routes deeplinks. login installs a deeplink
 * interceptor and then sets the config built from the app's Batch API key. Deeplinks that match a
 * filter reach the app only through the listener stored by setDeeplinkListner. Each user change
 * opens its own editor and saves it straight away.
 */
package com.fenneren.data.tracking.batch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchDeeplinkInterceptor
import com.batch.android.Config
import com.fenneren.base.BatchDeeplink
import com.fenneren.base.FmmInfo
import com.fenneren.base.util.Logger
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BatchTrackingRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val appInfo: FmmInfo
) : BatchTrackingRepository {

    /**
     * Set by setDeeplinkListner and read inside the interceptor. While it is null, matching
     * deeplinks are dropped silently.
     */
    private var batchDeeplink: BatchDeeplink? = null

    override fun login(isPrivacyEnable: Boolean) {

        logger.d("Tracking Batch login : CanUseAdvertisingID = $isPrivacyEnable / CanUseAdvancedDeviceInformation = $isPrivacyEnable")

        Batch.Actions.setDeeplinkInterceptor(object : BatchDeeplinkInterceptor {

            override fun getTaskStackBuilder(
                context: Context,
                deeplink: String
            ): TaskStackBuilder? {
                return null
            }

            // Every deeplink yields a null intent. Those containing the substring rfi anywhere,
            // including in a query part, are first handed to batchDeeplink.
            override fun getIntent(context: Context, deeplink: String): Intent? {
                if (deeplink.contains("rfi")) {
                    batchDeeplink?.deeplink(deeplink)
                }
                return null
            }
        })

        // One privacy flag controls both the advertising ID and the advanced device information.
        val config = Config(appInfo.appInfo.batchApiKey)
        config.setCanUseAdvertisingID(isPrivacyEnable)
        config.setCanUseAdvancedDeviceInformation(isPrivacyEnable)
        Batch.setConfig(config)

    }

    override fun removeBatchTag(collection: String, tag: String) {
        // Each call is saved on its own, so removing several tags means several separate saves.
        Batch.User.editor().removeTag(collection, tag).save()
    }

    override fun addBatchTag(collection: String, tag: String) {
        Batch.User.editor().addTag(collection, tag).save()
    }

    override fun showBatchMessage(context: Context) {
        // Popping removes the message, so it is shown at most once; nothing happens when none is
        // pending.
        val message = Batch.Messaging.popPendingMessage() ?: return
        Batch.Messaging.show(context, message)
    }

    override fun setBatchLifecycleListener() {
        // Passing null clears any messaging lifecycle listener rather than installing one.
        Batch.Messaging.setLifecycleListener(null)
    }

    override fun startBatchDebugActivity(context: Context) {
        Batch.Debug.startDebugActivity(context)
    }

    override fun customizeBatch(color: Int, icon: Int) {
        // With do-not-disturb on, messages are held back until showBatchMessage pops and shows
        // them.
        Batch.Messaging.setDoNotDisturbEnabled(true)
        Batch.Push.setNotificationsColor(color)
        Batch.Push.setSmallIconResourceId(icon)
    }

    override fun registerActivityLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }

    override fun tagBatchAppInfo(name: String, value: String) {
        logger.d("Tracking Batch App Info :  $name = $value")
        Batch.User.editor().setAttribute(name, value).save()
    }

    override fun tagBatchAppInfo(name: String?, value: Int) {
        logger.d("Tracking Batch App Info: $name = $value")
        // A null name throws at the !! before anything is saved.
        Batch.User.editor().setAttribute(name!!, value).save()
    }

    override fun tagBatchEvent(eventName: String?, eventValue: String?, dataJson: String?) {
        logger.d("Tracking Batch Event : $eventName = $eventValue")
        // A null eventName throws here, and dataJson is not sent to Batch.
        Batch.User.trackEvent(eventName!!, eventValue)
    }

    override fun getInstallationId(): String? {
        return Batch.User.getInstallationID()
    }

    override fun registerNewIntent(activity: Activity, intent: Intent?) {
        logger.d("Tracking Batch onNewIntent")
        Batch.onNewIntent(activity, intent)
    }

    override fun optIn(context: Context) {
        logger.d("Tracking Batch optIn")
        Batch.optIn(context)
    }

    override fun optOut(context: Context) {
        logger.d("Tracking Batch optOut")
        Batch.optOut(context)
    }

    override fun setBatchLanguage(value: String) {
        logger.d("Tracking Batch Language :  " + value.lowercase())
        // The lowercased value is stored both as the lg attribute and as the Batch user language,
        // in one save.
        Batch.User.editor().setAttribute("lg", value.lowercase(Locale.ROOT))
            .setLanguage(value.lowercase(Locale.ROOT)).save()
    }

    override fun setBatchDevice(value: String) {
        // Goes through the String overload, so the device is stored under the attribute name
        // device and logged.
        tagBatchAppInfo("device", value)
    }

    override fun setDeeplinkListner(batchDeeplink: BatchDeeplink) {
        this.batchDeeplink = batchDeeplink
    }
}
