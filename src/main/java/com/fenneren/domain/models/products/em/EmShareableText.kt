/*
 * Keeps text with its author as a plain nullable string, not an Author.
 */
package com.fenneren.domain.models.products.em

data class EmShareableText(
    val text: String?,
    val author: String?
)
