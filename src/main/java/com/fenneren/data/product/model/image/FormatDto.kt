/*
 * Pairs a format code with its url; both may be null.
 */
package com.fenneren.data.product.model.image

data class FormatDto(
    val code: String?,
    val url: String?
)
