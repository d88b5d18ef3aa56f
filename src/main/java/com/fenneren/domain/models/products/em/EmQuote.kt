/*
 * Holds quote text with an optional Author, who may carry a Biography.
 */
package com.fenneren.domain.models.products.em

data class EmQuote(
    val text: String?,
    val author: Author?
)
