/*
 * Describes one breaking news entry and passes its tracking values up to the superclass.
 */
package com.fenneren.data.skeleton.model.menu

import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.WithTrackingDto

/**
 * Not a data class, so equality is by reference.
 */
class BreakingNewItemDto (
    trackingCode: List<TrackingItemDto>?,
    deeplink: String?,
    trackingCodePush: String?,
    val label: String,
    val screenName: String,
    val guid: String
) : WithTrackingDto(trackingCode, deeplink, trackingCodePush)
