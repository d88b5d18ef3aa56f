/*
 * Holds one image's metadata and location plus alternative formats; every field is nullable, so
 * readers must null-check each.
 */
package com.fenneren.data.product.model.image

data class FImageDto(
    val credit: String?,
    val caption: String?,
    val url: String?,
    val formats: List<FormatDto>?,
    val crop: String?,
    val mediaPath: String?,
    val filename: String?,
    val filenameWithoutExtension: String?,
    val mediumId: String?,
    val originalRatio: String?,
    val publicMediaDomain: String?
)
