/*
 * Holds one carousel entry's media links, text and tracking data; every property is a nullable
 * var, so values may be absent or replaced after construction.
 */
package com.fenneren.data.skeleton.model.menu

import com.fenneren.data.skeleton.model.TrackingItemDto

data class CarrouselProductDto (
    var trackingCodePush: String?,
    var images: List<FormatDto>?,
    var youtubePlaylistId: String?,
    var youtubeId: String?,
    var videoUrl: String?,
    var apiEpg: String?,
    var videoPreview: String?,
    var title: String?,
    var label: String?,
    var guid: String?,
    var audioUrl: String?,
    var intro: String?,
    var type: String?,
    var trackingCode: List<TrackingItemDto>?
)
