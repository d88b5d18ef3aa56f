/*
 * Wraps the product list returned for a podcast carousel.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.list.Product

data class PodCastCarrouselResponse(
    val productList : List<Product>,
)
