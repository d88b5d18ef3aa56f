/*
 * Pairs a uid with a JSON payload kept as an unparsed string.
 */
package com.fenneren.domain.models.products

data class Bookmark(
    val uid: String,
    val json: String
)
