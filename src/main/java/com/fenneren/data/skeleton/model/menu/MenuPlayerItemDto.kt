/*
 * Describes one player menu item with its label and non-null product list.
 */
package com.fenneren.data.skeleton.model.menu

import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.WithTrackingDto

/**
 * Here deeplink comes first, so positional callers must follow this order; WithTrackingDto still
 * receives trackingCode, deeplink, trackingCodePush.
 */
class MenuPlayerItemDto(
    deeplink: String?,
    trackingCode: List<TrackingItemDto>?,
    trackingCodePush: String?,
    val screenName: String,
    val label: String,
    val labelInfo: String?,
    val type: String?,
    val products: List<MenuPlayerItemProductDto>
) : WithTrackingDto(trackingCode, deeplink, trackingCodePush)
