/*
 * Holds one content item's nullable metadata and its per-channel program guides.
 */
package com.fenneren.data.product.model.player.now

data class ContentDto(
    val nid: String?,
    val created: String?,
    val changed: String?,
    val type: String?,
    val starting_date: String?,
    val program_guide: List<PorgramGuidDto?>?
)
