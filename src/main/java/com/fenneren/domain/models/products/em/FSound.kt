/*
 * Immutable audio-item metadata in which every field, duration included, is a nullable string.
 */
package com.fenneren.domain.models.products.em

data class FSound(

    val nid: String?,
    val title: String?,
    val quote: String?,
    val notation: String?,
    val author: String?,
    val format: String?,
    val url: String?,
    val duration: String?

)
