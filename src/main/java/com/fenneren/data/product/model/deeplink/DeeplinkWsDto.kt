/*
 * Deep link payload with a url, a type string and optional HTML text read from html_text.
 */
package com.fenneren.data.product.model.deeplink

import com.google.gson.annotations.SerializedName

data class DeeplinkWsDto(
    val url: String?,
    @SerializedName("html_text")
    val htmlText: HtmlTextDto?,
    val type: String?,
)
