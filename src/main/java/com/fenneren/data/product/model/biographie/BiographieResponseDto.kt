/*
 * Pairs a biography result with a version string; empty() returns an instance whose result and
 * version are both null.
 */
package com.fenneren.data.product.model.biographie

/**
 * Biographie(s) response
 */
data class BiographieResponseDto(
    val result: BiographieResultDto?,
    val version: String?,
) {
    companion object {
        fun empty(): BiographieResponseDto {
            return BiographieResponseDto(
                result = null,
                version = null,
            )
        }
    }
}
