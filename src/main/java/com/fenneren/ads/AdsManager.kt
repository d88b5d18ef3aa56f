/*
 * Contract for starting the ads SDK, loading and showing an interstitial that reports its end
 * through a callback, and setting the in-app display flag.
 */
package com.fenneren.ads

import android.app.Activity

interface AdsManager {

    /**
     * Initialise le service ads
     */
    fun init(application: Activity)

    fun showInterstitial(
        language: String,
        application: Activity,
        debugMode: Boolean,
        orientation: Int,
        onAdClosed: () -> Unit,
        showIt: Boolean = true
    )

    fun isInApp(isInApp: Boolean)

    fun showInterstitial(activity: Activity)

}
