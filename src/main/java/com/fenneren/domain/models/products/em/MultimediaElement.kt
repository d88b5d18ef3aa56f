/*
 * Holds one media entry; every field is nullable, so readers must handle any absent value,
 * including each list.
 */
package com.fenneren.domain.models.products.em

/**
 * Sounds, images, videos and em_types are lists, while quote, text and file hold single values.
 */
data class MultimediaElement(
    val nid: String?,
    val created: String?,
    val title: String?,
    val label: String?,
    val source: String?,
    val twitter_query: String?,
    val sounds: List<FSound>?,
    val images: List<FImage>?,
    val videos: List<FVideo>?,
    val em_types: List<EmType>?,
    val embed_flash: EmbedFlash?,
    val quote: EmQuote?,
    val text: EmText?,
    val shareable_text: EmShareableText?,
    val horscope: Horoscope?,
    val emFile: EmFile?
)
