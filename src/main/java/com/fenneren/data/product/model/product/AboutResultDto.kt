/*
 * Holds one required AboutHtmlDto in the field rfifr, which is never null.
 */
package com.fenneren.data.product.model.product

data class AboutResultDto(
    val rfifr: AboutHtmlDto
)
