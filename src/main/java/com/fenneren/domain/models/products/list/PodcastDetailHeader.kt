/*
 * Plain data holder for a podcast detail header with bookmark state.
 */
package com.fenneren.domain.models.products.list

data class PodcastDetailHeader(
    val nid: String,
    val title: String,
    val description: String,
    val url: String,
    val audio: String,
    val isBookmark: Boolean
)
