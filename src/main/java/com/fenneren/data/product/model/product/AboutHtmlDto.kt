/*
 * Wraps exactly one TextHtmlDto, which is required and cannot be null here.
 */
package com.fenneren.data.product.model.product

data class AboutHtmlDto(
    val textHtml: TextHtmlDto
)
