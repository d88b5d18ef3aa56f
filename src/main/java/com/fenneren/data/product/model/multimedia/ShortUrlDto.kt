/*
 * Holds a shortened url with its virality and provider, all nullable.
 */
package com.fenneren.data.product.model.multimedia

data class ShortUrlDto(
    val url: String?,
    val virality: String?,
    val provider: String?
)
