/*
 * Describes a screen with titled text, a link and buttons, and forwards its three tracking values
 * to the superclass constructor.
 */
package com.fenneren.data.skeleton.model.grpd

import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.WithTrackingDto
import com.google.gson.annotations.SerializedName

class GrpdDto(
    trackingCode: List<TrackingItemDto>?,
    deeplink: String?,
    trackingCodePush: String?,
    val screenName: String,
    val label: String,
    val labelShort: String,
    val grdpTitle: String,
    val grdpText: String,
    val grdpLink: String,
    @SerializedName("list")
    val buttons: List<GrpdButtonDto>,
) : WithTrackingDto(trackingCode, deeplink, trackingCodePush)
