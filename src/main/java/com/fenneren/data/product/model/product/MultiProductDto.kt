/*
 * Describes one carrousel slot: title, guid, type, position and limit, all nullable.
 */
package com.fenneren.data.product.model.product

data class MultiProductDto(
    val title: String?,
    val guid: String?,
    val carrouselPosition: Int?,
    val type: String?,
    val carrouselLimit: Int?,
)
