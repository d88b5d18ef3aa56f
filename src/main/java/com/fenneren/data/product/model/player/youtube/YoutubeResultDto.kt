/*
 * Carries one nullable ProductDto as content, so readers must handle its absence.
 */
package com.fenneren.data.product.model.player.youtube

import com.fenneren.data.product.model.product.ProductDto

data class YoutubeResultDto(
    val content: ProductDto?,
)
