/*
 * Open base class holding nullable tracking codes, a deeplink and a push tracking code.
 */
package com.fenneren.data.skeleton.model

open class WithTrackingDto(

    val trackingCode: List<TrackingItemDto>?,

    val deeplink: String?,

    val trackingCodePush: String?

)
