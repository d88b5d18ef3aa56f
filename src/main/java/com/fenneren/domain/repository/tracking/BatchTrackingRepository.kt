/*
 * Contract for a Batch SDK wrapper: a login call that takes a privacy flag, lifecycle and
 * new-intent hookup, opt-in and opt-out, attribute and tag updates, language, events, in-app
 * messages and a debug screen.
 */
package com.fenneren.domain.repository.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import com.fenneren.base.BatchDeeplink

interface BatchTrackingRepository {
    fun login(isPrivacyEnable: Boolean)

    fun registerActivityLifecycleCallbacks(application: Application)

    fun registerNewIntent(activity: Activity, intent: Intent?)

    fun tagBatchAppInfo(name: String, value: String)

    /**
     * This overload takes a nullable name and an Int value, while the String overload needs a
     * non-null name.
     */
    fun tagBatchAppInfo(name: String?, value: Int)

    fun getInstallationId(): String?

    fun setBatchDevice(value: String)

    fun setBatchLifecycleListener()

    fun setDeeplinkListner(batchDeeplink: BatchDeeplink)

    fun optIn(context: Context)

    fun optOut(context: Context)

    fun customizeBatch(color: Int, icon: Int)

    fun showBatchMessage(context: Context)

    fun addBatchTag(collection: String, tag: String)

    fun removeBatchTag(collection: String, tag: String)

    fun setBatchLanguage(value: String)

    /**
     * dataJson defaults to null, so callers may send only the event name and value.
     */
    fun tagBatchEvent(eventName: String?, eventValue: String?, dataJson: String? = null)

    fun startBatchDebugActivity(context: Context)
}
