/*
 * Pairs a file url with its description; either may be null.
 */
package com.fenneren.domain.models.products.em

data class EmFile(
    val url: String?,
    val description: String?
)
