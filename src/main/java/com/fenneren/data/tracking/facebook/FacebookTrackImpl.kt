/*
 * Sends a Facebook content-view app event and switches the SDK's automatic event logging and
 * advertiser id collection on or off together. Call init first: until it runs, logViewContent does
 * nothing.
 */
package com.fenneren.data.tracking.facebook

import android.content.Context
import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.fenneren.base.extension.encodeUrl
import com.fenneren.domain.repository.tracking.FacebookTrack

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FacebookTrackImpl @Inject constructor() : FacebookTrack {
    /**
     * Stays null until init is called. The safe call in logViewContent relies on this.
     */
    private var appEventsLogger: AppEventsLogger? = null
    override fun init(context: Context) {
        appEventsLogger = AppEventsLogger.newLogger(context)
    }

    override fun logViewContent(entrepriseId: String, pageCat: String, page: String) {
        appEventsLogger?.apply {
            val params = Bundle().apply {
                putString("content_ids", entrepriseId)
                putString("content_portal", "rfi_fr")
                putString("content_category", pageCat)
                // Only the title is URL-encoded. The other values are sent as given.
                putString("content_title", page.encodeUrl())
                putString("content_type", "product")
            }
            logEvent("fb_mobile_content_view", params)
        }
    }

    override fun setConsent(flag: Boolean) {
        // Both settings follow the same flag, so withdrawing consent turns off both.
        FacebookSdk.setAutoLogAppEventsEnabled(flag)
        FacebookSdk.setAdvertiserIDCollectionEnabled(flag)
    }
}
