/*
 * Pairs a sign name with its description; either may be null.
 */
package com.fenneren.domain.models.products.em

data class Signs(
    val name: String?,
    val description: String?
)
