/*
 * Holds an optional success flag alongside an optional live_id string.
 */
package com.fenneren.data.product.model.player.youtube

data class YoutubeKeyDto(
    val success: Boolean?,
    val live_id: String?
)
