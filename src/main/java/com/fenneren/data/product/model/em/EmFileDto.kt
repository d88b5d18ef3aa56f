/*
 * Attached file reference holding a url and a description, both optional.
 */
package com.fenneren.data.product.model.em

data class EmFileDto(
    val url: String?,
    val description: String?,
)
