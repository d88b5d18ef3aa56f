/*
 * Carries one page of Product results together with counts and page numbers, any of which may be
 * null.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.list.Product

data class BiographieResponse(
   val list:List<Product>?,
    val nbElement:Int?,
    val currentPage:Int?,
    val lastPage:Int?,
    val nbItemPage:Int?
)
