/*
 * Serializable set of nullable on/off switches, one per app feature or named third-party service,
 * each defaulting to true.
 */
package com.fenneren.domain.models.skeleton

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Features(
    val isBreakingNewsEnabled: Boolean? = true,
    val isBookmarksEnabled: Boolean? = true,
    val isTrackerActivityEnabled: Boolean? = true,
    val isCrashlyticsEnabled: Boolean? = true,
    val isYoutubeEnabled: Boolean? = true,
    val isParselyEnabled: Boolean? = true,
    val isQuantcastEnabled: Boolean? = true,
    val isAtInternetEnabled: Boolean? = true,
    val isBatchEnabled: Boolean? = true,
    val isDidomiV2Enabled: Boolean? = true,
    val isOutbrainEnabled: Boolean? = true,
    val isGooglePlayAdsEnabled: Boolean? = true,
    val isChartBeatEnabled: Boolean? = true,
    val isTargetSpotEnabled: Boolean? = true,
    val isZmaEnabled: Boolean? = true,
) : Serializable
