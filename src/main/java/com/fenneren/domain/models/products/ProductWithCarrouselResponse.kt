/*
 * Pairs an optional product page with an optional carrousel list; both default to null.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.list.CarrouselResponse

data class ProductWithCarrouselResponse(
    val productResponse: ProductResponse? = null,
    val carrouselResponseList: List<CarrouselResponse>? = null,
)
