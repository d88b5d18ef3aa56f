/*
 * Holds five optional YoutubeKeyDto entries, one per field, and any of them may be absent.
 */
package com.fenneren.data.product.model.player.youtube

data class YoutubeApiResultDto(
    val fr: YoutubeKeyDto?,
    val en: YoutubeKeyDto?,
    val ar: YoutubeKeyDto?,
    val es: YoutubeKeyDto?,
    val mcd_ar: YoutubeKeyDto?
)
