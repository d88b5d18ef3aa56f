/*
 * Pairs a tag's tid with its name; either may be null.
 */
package com.fenneren.domain.models.products.em

data class Tag(
    val tid: String?,
    val name: String?
)
