/*
 * Maps tag info DTOs to list Products, with blank defaults for a missing name, intro or body. The
 * high poster URL is built by ProductImageUtils from the tag's images.
 */
package com.fenneren.data.product.mapper

import com.fenneren.data.product.model.product.TagInfoDto
import com.fenneren.data.product.utils.ProductImageUtils
import com.fenneren.domain.models.products.list.Product

/**
 * A null list yields an empty list instead of null.
 */
fun List<TagInfoDto>?.toEntity() = this?.map {
    it.toEntity()
} ?: arrayListOf()

private fun TagInfoDto.toEntity() =
    Product(
        title = name ?: "",
        intro = intro ?: "",
        body = body ?: "",
        urlWrapper = Product.UrlWrapper(
            highPosterUrl = ProductImageUtils.generateImageUrl(images, true)
        )
    )
