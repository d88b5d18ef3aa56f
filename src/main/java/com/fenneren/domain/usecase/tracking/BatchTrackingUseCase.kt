/*
 * Exposes Batch tracking operations by forwarding each call, with its arguments unchanged, to one
 * injected BatchTrackingRepository. The class keeps no state of its own. Any ordering rule between
 * calls such as optIn, login or registerNewIntent therefore lies in the repository, not here.
 * Return values pass back as given, so getInstallationId may yield null.
 */
package com.fenneren.domain.usecase.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.fenneren.base.BatchDeeplink
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import javax.inject.Inject

class BatchTrackingUseCase @Inject constructor(
    private val fmmBatchTracking : BatchTrackingRepository,
) {
    fun setBatchLanguage(value : String) {
        fmmBatchTracking.setBatchLanguage(value)
    }
    fun setBatchDevice(value : String) {
        fmmBatchTracking.setBatchDevice(value)
    }
    fun tagBatchAppInfo(name: String, value: String) {
        fmmBatchTracking.tagBatchAppInfo(name, value)
    }
    /**
     * This overload takes a nullable name and an Int value, while the String overload above needs
     * a non-null name. The static type of the value decides which one runs.
     */
    fun tagBatchAppInfo(name: String?, value: Int) {
        fmmBatchTracking.tagBatchAppInfo(name, value)
    }

    /**
     * dataJson defaults to null, so callers that pass only a name and a value send null through to
     * the repository.
     */
    fun tagBatchEvent(eventName: String?, eventValue: String?, dataJson: String? = null) {
        fmmBatchTracking.tagBatchEvent(eventName, eventValue, dataJson)
    }
    fun getInstallationId() : String? {
        return fmmBatchTracking.getInstallationId()
    }
    fun registerNewIntent(activity : Activity, intent : Intent?) {
        fmmBatchTracking.registerNewIntent(activity, intent)
    }
    fun optIn(context : Context) {
        fmmBatchTracking.optIn(context)
    }
    fun optOut(context : Context) {
        fmmBatchTracking.optOut(context)
    }

    fun login(isPrivacyEnable : Boolean) {
        fmmBatchTracking.login(isPrivacyEnable)
    }
    /**
     * Calls addBatchTag on the repository. The name differs, but collection and tag pass through
     * in the same order.
     */
    fun batchTag(collection : String, tag : String) {
        fmmBatchTracking.addBatchTag(collection, tag)
    }
    fun removeBatchTag(collection : String, tag : String) {
        fmmBatchTracking.removeBatchTag(collection, tag)
    }
    fun setDeeplinkListener(batchDeeplink: BatchDeeplink) {
        fmmBatchTracking.setDeeplinkListner(batchDeeplink)
    }
    fun showBatchMessage(context : Context) {
        fmmBatchTracking.showBatchMessage(context)
    }
    fun setBatchLifecycleListener() {
        fmmBatchTracking.setBatchLifecycleListener()
    }
    fun startBatchDebugActivity(context : Context) {
        fmmBatchTracking.startBatchDebugActivity(context)
    }
    fun customizeBatch(color : Int, icon : Int) {
        fmmBatchTracking.customizeBatch(color, icon)
    }
    fun registerActivityLifecycleCallbacks(application : Application) {
        fmmBatchTracking.registerActivityLifecycleCallbacks(application)
    }
}
