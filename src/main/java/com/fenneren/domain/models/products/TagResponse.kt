/*
 * Bundles two Response-wrapped results: a product page and a plain product list named tag.
 */
package com.fenneren.domain.models.products

import com.fenneren.base.Response
import com.fenneren.domain.models.products.list.Product

data class TagResponse(
    val list: Response<ProductResponse>,
    val tag: Response<List<Product>>,
)
