/*
 * Wraps an optional result and version; empty() sets both null.
 */
package com.fenneren.data.product.model.product

data class TagInfoResponseDto(
    val result: TagInfoResultDto?,
    val version: String?,
) {
    companion object {
        fun empty() = TagInfoResponseDto(null, null)
    }
}
