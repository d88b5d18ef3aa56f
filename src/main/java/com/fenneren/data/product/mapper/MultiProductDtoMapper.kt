/*
 * Turns multi-product DTOs into carousel entries, one per DTO, each with an empty product list. A
 * null DTO still yields a carousel with a blank title and guid, limit 6 and position 1.
 */
package com.fenneren.data.product.mapper

import com.fenneren.base.Carousel
import com.fenneren.base.CarrouselProduct
import com.fenneren.base.extension.empty
import com.fenneren.data.product.model.product.MultiProductDto

fun List<MultiProductDto?>.toCarrousel() = map {
    Carousel(
        title = it?.title ?: "",
        guid = it?.guid ?: "",
        limit = it?.carrouselLimit ?: 6,
        typeByApp = "emission-s",
        position = it?.carrouselPosition ?: 1,
        positionTab = 1,
        productList = arrayListOf<CarrouselProduct>(),
    )
}
