/*
 * Pairs an optional nid with optional FImageDto images, and both may be null.
 */
package com.fenneren.data.product.model.product

import com.fenneren.data.product.model.image.FImageDto

data class BiographyDto(
    val nid: String?,
    val images: FImageDto?
)
