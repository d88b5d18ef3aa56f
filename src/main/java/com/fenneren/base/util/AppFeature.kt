package com.fenneren.base.util

/**
 * Read-only switches for optional third-party integrations; nothing here can change them.
 */
interface AppFeature {
    val isYoutubeEnabled: Boolean
    val isGooglePlayAdsEnabled: Boolean
    val isTargetSpotEnabled: Boolean
    val isChartBeatEnabled: Boolean
    val isAtInternetEnabled: Boolean
}
