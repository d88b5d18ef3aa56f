/*
 * Wraps an optional playlist result together with an optional version string.
 */
package com.fenneren.data.product.model.player.youtube

data class PlayListVideoResponseDto(
    val result: PlayListWsDto?,
    val version: String?
)
