/*
 * Carries one player stream's nullable fields: code, URL, YouTube ids, bitrate and format.
 */
package com.fenneren.data.skeleton.model.menu

data class MenuPlayerProductStreamDto(
        val code: String?,
        val url: String?,
        val youtubeId: String?,
        val youtubePlaylistId: String?,
        val bitrate: String?,
        val format: String?
)
