/*
 * Holds a success flag, a video id and a type, each of which may be null.
 */
package com.fenneren.data.product.model.player.youtube

data class PlayListWsDto(
    val success: Boolean?,
    val videoId: String?,
    val type: String?
)
