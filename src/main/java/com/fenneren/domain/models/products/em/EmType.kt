/*
 * Wraps a single nullable name string and holds no other data.
 */
package com.fenneren.domain.models.products.em

data class EmType(
    val name: String?
)
