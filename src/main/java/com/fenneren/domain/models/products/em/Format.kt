/*
 * Pairs a format code with its URL, and either may be null.
 */
package com.fenneren.domain.models.products.em

data class Format(
    val code: String?,
    val url: String?
)
