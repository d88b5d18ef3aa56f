/*
 * Top-level breaking news reply; empty() builds one with both result and version null.
 */
package com.fenneren.data.product.model.breakingnews

data class BreakingNewsResponseDto(
    val result: BreakingNewsResultDto?,
    val version: String?,
) {
    companion object {
        fun empty() = BreakingNewsResponseDto(
            result = null,
            version = null,
        )
    }
}
