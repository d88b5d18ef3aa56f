/*
 * Push payload that adds a non-null screen name and label to the tracking list, deeplink and push
 * code handed to WithTrackingDto.
 */
package com.fenneren.data.skeleton.model.push

import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.WithTrackingDto

class AlertCategoryCodePushDto(
    trackingCode: List<TrackingItemDto>?,
    deeplink: String?,
    trackingCodePush: String?,
    val screenName: String,
    val label: String
) : WithTrackingDto(trackingCode, deeplink, trackingCodePush)
