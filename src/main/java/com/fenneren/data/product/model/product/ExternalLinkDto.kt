/*
 * Holds a link's type, title and url, each of which is optional and nullable.
 */
package com.fenneren.data.product.model.product

data class ExternalLinkDto(
    val type: String?,
    val title: String?,
    val url: String?,
)
