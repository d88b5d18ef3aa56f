/*
 * Describes one product inside a player menu item, with its stream and image lists, live flag and
 * tracking data.
 */
package com.fenneren.data.skeleton.model.menu

import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.WithTrackingDto

/**
 * Tracking values go to WithTrackingDto; every stored property, including isLive, is nullable and
 * must be checked.
 */
class MenuPlayerItemProductDto(
    trackingCode: List<TrackingItemDto>?,
    deeplink: String?,
    trackingCodePush: String?,
    val id: String?,
    val guid: String?,
    val label: String?,
    val labelInfo: String?,
    val now: String?,
    val url: String?,
    val isLive: Boolean?,
    val stream: List<MenuPlayerProductStreamDto>?,
    val images: List<FormatDto>?
) : WithTrackingDto(trackingCode, deeplink, trackingCodePush)
