/*
 * Holds one sound item's metadata and url; every field, including duration, is nullable text.
 */
package com.fenneren.data.product.model.multimedia

data class FSoundDto(
    val nid: String?,
    val title: String?,
    val quote: String?,
    val notation: String?,
    val author: String?,
    val format: String?,
    val url: String?,
    val duration: String?
)
