package com.fenneren.data.skeleton.model

/** Fields may be null if not returned by the backend. */
data class SdkDto(

    // crash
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

    val isZmaAutoEnabled: Boolean? = true,
)
