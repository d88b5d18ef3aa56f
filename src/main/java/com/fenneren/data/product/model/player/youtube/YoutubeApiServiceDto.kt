/*
 * Gson maps the JSON keys "id_resolver" and "live" onto these two nullable properties.
 */
package com.fenneren.data.product.model.player.youtube

import com.google.gson.annotations.SerializedName

data class YoutubeApiServiceDto(
    @SerializedName("id_resolver") val youtubeIdResolver: YoutubeIdResolverDto?,
    @SerializedName("live") val youtubeLive: YoutubeLiveDto?
)
