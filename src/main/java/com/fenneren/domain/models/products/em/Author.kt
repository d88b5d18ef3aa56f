/*
 * Holds an author's nid, name and Biography, each of which may be null.
 */
package com.fenneren.domain.models.products.em

data class Author(
    val nid: String?,
    val name: String?,
    val biography: Biography?
)
