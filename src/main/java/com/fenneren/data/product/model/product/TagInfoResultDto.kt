/*
 * Holds one page of tags; Gson maps the hyphenated and snake_case JSON keys to these fields
 * through SerializedName.
 */
package com.fenneren.data.product.model.product

import com.google.gson.annotations.SerializedName

/**
 * Paging counts arrive as nullable strings.
 */
data class TagInfoResultDto(
    @SerializedName("data-translate") val translate: String?,
    val list: List<TagInfoDto>?,
    @SerializedName("nb_total_item") val nbElement: String?,
    @SerializedName("current_page") val currentPage: String?,
    @SerializedName("last_page") val lastPage: String?,
    @SerializedName("nb_item_per_page") val nbItemPage: String?,
)
