/*
 * Holds one page of biographies plus paging counts; Gson SerializedName annotations bind JSON keys
 * like nb_total_item and current_page to differently named properties.
 */
package com.fenneren.data.product.model.biographie

import com.google.gson.annotations.SerializedName

data class BiographieResultDto(
    @SerializedName("data-translate")
    val translate: String?,
    val list: List<BiographieDto>?,
    @SerializedName("nb_total_item")
    val nbElement: Int?,
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    @SerializedName("nb_item_per_page")
    val nbItemPage: Int?,
)
