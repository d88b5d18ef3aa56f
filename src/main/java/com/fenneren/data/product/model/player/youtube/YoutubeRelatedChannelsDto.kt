/*
 * Holds four required, non-null strings, one for each of the fr, en, es and ar keys.
 */
package com.fenneren.data.product.model.player.youtube

data class YoutubeRelatedChannelsDto(
    val fr: String,
    val en: String,
    val es: String,
    val ar: String
)
