/*
 * Holds shared product fields in an open class; only nid is non-null.
 */
package com.fenneren.domain.models.products.em

open class ProductBase(
    val nid: String,
    val created: String?,
    val changed: String?,
    val title: String?,
    val trackingCodePush: String?,
    val type: String?,
    val surtitle: String?,
    val intro: String?,
    val images: FImage?
)
