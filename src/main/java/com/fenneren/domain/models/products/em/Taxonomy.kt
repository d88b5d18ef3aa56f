/*
 * Groups a list of tags under a vid; the list may be null.
 */
package com.fenneren.domain.models.products.em

data class Taxonomy(
    val vid: String?,
    val tags: List<Tag>?
)
