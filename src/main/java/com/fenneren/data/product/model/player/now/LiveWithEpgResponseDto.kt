/*
 * Bundles video, poster and tracking fields with a nested PlayerNowResponseDto in epg.
 */
package com.fenneren.data.product.model.player.now

data class LiveWithEpgResponseDto (
    val epgGuid: String?,
    val youtubeId: String?,
    val posterUrl: String?,
    val epg: PlayerNowResponseDto?,
    val previewVideo: String?,
    val fullVideo: String?,
    val trackingCodeChap1: String?,
    val trackingCodeChap2: String?,
    val trackingPageName: String?
)
