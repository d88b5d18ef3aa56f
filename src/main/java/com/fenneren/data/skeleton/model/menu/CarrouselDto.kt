/*
 * Holds carousel settings and products in nullable, mutable fields.
 */
package com.fenneren.data.skeleton.model.menu

/**
 * Because every field is var, equals and hashCode change when a field is reassigned.
 */
data class CarrouselDto(
    var linkGuid: String?,
    var linkLabel: String?,
    var carrouselTitle: String?,
    var trackingCodePush: String?,
    var carrouselGuid: String?,
    var carrouselLimit: Int?,
    var type: String?,
    var carrouselPosition: Int?,
    var carrouselPositionTab: Int?,
    var product: List<CarrouselProductDto>?,
)
