/*
 * Carries one page of products, its header text, a plus-button label and guid, and paging counters
 * that stay null unless given.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.list.Product

data class ProductResponse(
    val productList: List<Product>,
    val bodyTitle: String = "",
    val bodyBtnPlusLabel: String = "",
    val bodyBtnPlusGuid: String = "",
    val nbElement: Int? = null,
    val currentPage: Int? = null,
    val lastPage: Int? = null,
    val nbItemPage: Int? = null,
) {

    companion object {
        /**
         * Shared instance with an empty product list, blank strings and null paging fields.
         */
        val empty  = ProductResponse(productList = mutableListOf())
    }


}
