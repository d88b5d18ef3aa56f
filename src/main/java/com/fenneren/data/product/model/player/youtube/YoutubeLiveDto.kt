/*
 * Has the same shape as YoutubeIdResolverDto, with a non-null url and description.
 */
package com.fenneren.data.product.model.player.youtube

data class YoutubeLiveDto(
    val url: String,
    val description: String
)
