/*
 * Holds a detail header's id, text, image, audio and bookmark flag, all required.
 */
package com.fenneren.domain.models.products.list

data class NewsPaperDetailHeader(
    val nid: String, val title: String, val description: String,
    val image: String, val audio: String, val isBookmark: Boolean
)
