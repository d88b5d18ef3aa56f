/*
 * Describes an author by nid, name and biography, each of which may be null.
 */
package com.fenneren.data.product.model.product

data class AuthorDto(
    val nid: String?,
    val name: String?,
    val biography: BiographyDto?
)
