/*
 * Describes one menu category with its header fields, carousels and tracking data.
 */
package com.fenneren.data.skeleton.model.menu

import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.WithTrackingDto

/**
 * The first three parameters are not stored here but passed in the same order to WithTrackingDto;
 * the rest become nullable read-only properties.
 */
class CategoryDto(
    trackingCode: List<TrackingItemDto>?,
    deeplink: String?,
    trackingCodePush: String?,
    val screenName: String?,
    val label: String?,
    val carrousel: List<CarrouselDto>?,
    val guid: String?,
    val type: String?,
    val itemPosition: Int?,
    val headerTitre: String?,
    val headerText: String?,
    val headerImage: String?,
    val url: String?,
    val searchGuid: String?
) : WithTrackingDto(trackingCode, deeplink, trackingCodePush)
