/*
 * Wraps the breaking news content as a nullable product DTO.
 */
package com.fenneren.data.product.model.breakingnews

import com.fenneren.data.product.model.product.ProductDto

data class BreakingNewsResultDto(
    val content: ProductDto?,
)
