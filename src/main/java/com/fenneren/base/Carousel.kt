package com.fenneren.base

import java.io.Serializable

/**
 * One carousel of a skeleton menu: what to load (guid, typeByApp, limit), where it sits
 * (position, positionTab) and the products it already carries.
 */
data class Carousel(
    val title: String,
    val trackingCodePush: String? = null,
    val guid: String,
    val limit: Int,
    val typeByApp: String,
    val position: Int,
    val positionTab: Int,
    val productList: MutableList<CarrouselProduct>? = null,
    val detailGuid: String? = null,
    val detailTitle: String? = null,
) : Serializable
