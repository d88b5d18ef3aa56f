package com.fenneren.data.product.model.product

import com.fenneren.data.product.model.image.FImageDto

/**
 * Dto of base product element
 */
open class ProductBaseDto(
    val nid: String, val created: String?, val changed: String?, val title: String?,
    val trackingCodePush: String?, val type: String?, val surtitle: String?,
    val intro: String?, val images: FImageDto?
)
