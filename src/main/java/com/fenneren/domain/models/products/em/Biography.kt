/*
 * Pairs a biography's nid with an FImage; either may be null.
 */
package com.fenneren.domain.models.products.em

data class Biography(
    val nid: String?,
    val images: FImage?
)
