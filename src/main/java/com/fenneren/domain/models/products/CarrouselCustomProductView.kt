/*
 * Immutable holder for one custom carrousel item's media links, EPG value, video preview and five
 * tracking codes. Every field is nullable and has no default, so callers must pass all fourteen.
 */
package com.fenneren.domain.models.products

data class CarrouselCustomProductView(
        val title: String?,
        val guid: String?,
        val audioUrl: String?,
        val youtubePlaylistId: String?,
        val youtubeId: String?,
        val videoUrl: String?,
        val url: String?,
        val epg: String?,
        val videoPreview: String?,
        val trackingCodeChap1: String?,
        val trackingCodeChap2: String?,
        val trackingCodeChap3: String?,
        val trackingCodeX4: String?,
        val trackingCodeX6: String?
)
