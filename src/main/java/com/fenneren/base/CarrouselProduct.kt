package com.fenneren.base

import java.io.Serializable

/**
 * A product placed in a carousel by the skeleton; url is its image, epg its programme guide guid.
 */
data class CarrouselProduct(
    val title: String? = null,
    val label: String? = null,
    val guid: String? = null,
    val intro: String? = null,
    val audioUrl: String? = null,
    val youtubePlaylistId: String? = null,
    val youtubeId: String? = null,
    val videoUrl: String = "",
    val url: String? = null,
    val epg: String = "",
    val videoPreview: String = "",
    val type: String = "",
    val trackingCodePush: String? = null,
    val trackingItem: MutableList<TrackingItem> = mutableListOf(),
) : Serializable
