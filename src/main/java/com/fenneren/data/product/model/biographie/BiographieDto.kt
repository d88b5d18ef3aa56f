/*
 * Models one biography entry from a response list; nid and role are declared non-null, while every
 * other field, including images and taxonomy, may be null.
 */
package com.fenneren.data.product.model.biographie

import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.taxonomy.TaxonomyDto

data class BiographieDto(
    val nid: String,
    val created: String?,
    val changed: String?,
    val slug: String?,
    val type: String?,
    val body: String?,
    val source: String?,
    val url: String?,
    val name: String?,
    val taxonomy: List<TaxonomyDto>?,
    val role: String,
    val images: FImageDto?
)
