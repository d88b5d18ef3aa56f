/*
 * Carries a hot-tags entry's identifier and screen name; its three tracking values are passed to
 * WithTrackingDto rather than stored here.
 */
package com.fenneren.data.skeleton.model.menu

import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.WithTrackingDto

class MenuHotTagsDto(
    trackingCode: List<TrackingItemDto>?,
    deeplink: String?,
    trackingCodePush: String?,
    val guid: String?,
    val screenName: String?
) : WithTrackingDto(trackingCode, deeplink, trackingCodePush)
