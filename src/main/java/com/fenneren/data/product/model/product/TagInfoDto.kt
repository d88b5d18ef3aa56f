/*
 * Holds one tag entry as a plain class, so it has no generated equals or copy; only nid is
 * non-null.
 */
package com.fenneren.data.product.model.product

import com.fenneren.data.product.model.image.FImageDto

class TagInfoDto(
    val nid: String,
    val created: String?,
    val changed: String?,
    val slug: String?,
    val type: String?,
    val intro: String?,
    val body: String?,
    val source: String?,
    val url: String?,
    val name: String?,
    val images: FImageDto?,
)
