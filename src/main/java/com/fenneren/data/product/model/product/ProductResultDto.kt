/*
 * Holds one page of products with its paging counters; Gson maps the hyphenated and snake_case
 * JSON keys onto these property names.
 */
package com.fenneren.data.product.model.product

import com.google.gson.annotations.SerializedName

data class ProductResultDto(
    @SerializedName("data-translate") val translate: String?,
    val list: List<ProductDto>?,
    @SerializedName("nb_total_item") val nbElement: Int?,
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("last_page") val lastPage: Int?,
    @SerializedName("nb_item_per_page") val nbItemPage: Int?
)
