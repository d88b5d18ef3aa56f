/*
 * Plugs tracking setup into the app's initializer list, so the injected Batch and privacy
 * repositories each receive the Application, in a fixed order: lifecycle callbacks first, then the
 * consent SDK.
 */
package com.fenneren.data.tracking

import android.app.Application

import com.fenneren.app.initializer.AppInitializer
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import com.fenneren.domain.repository.tracking.PrivacyManager

import javax.inject.Inject

/**
 * Starts the consent SDK and hands Batch the activity lifecycle when the application starts
 * (FmmApplication runs every bound AppInitializer), so the consent notice can show on the first
 * screen and a push's deeplink reaches the Batch listener.
 */
class TrackingInitializer @Inject constructor(
    private val privacyManager: PrivacyManager,
    private val batchTracking: BatchTrackingRepository
) : AppInitializer {

    override fun init(application: Application) {
        batchTracking.registerActivityLifecycleCallbacks(application)
        // An exception thrown here propagates out of init.
        privacyManager.initSdk(application)
    }
}
