/*
 * Wraps a nullable ResultDto and a version string.
 */
package com.fenneren.data.product.model.player.now

data class PlayerNowResponseDto(
    val result: ResultDto?,
    val version: String?
) {
    companion object{
        /**
         * Both fields null.
         */
        fun empty() = PlayerNowResponseDto(null, null)
    }
}
