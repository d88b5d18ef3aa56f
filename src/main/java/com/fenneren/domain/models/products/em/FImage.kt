/*
 * Immutable image metadata in which every field is nullable; as a data class it gets value-based
 * equals, hashCode, copy and toString.
 */
package com.fenneren.domain.models.products.em

data class FImage(

    val credit: String?,
    val caption: String?,
    val url: String?,
    val formats: List<Format>?,
    val crop: String?,
    val mediaPath: String?,
    val filename: String?,
    val filenameWithoutExtension: String?,
    val mediumId: String?,
    val originalRatio: String?,
    val publicMediaDomain: String?

)
