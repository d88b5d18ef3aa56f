/*
 * Pairs a url with a description, and both are declared non-null.
 */
package com.fenneren.data.product.model.player.youtube

data class YoutubeIdResolverDto(
    val url: String,
    val description: String
)
