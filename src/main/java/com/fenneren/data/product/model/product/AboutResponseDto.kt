/*
 * Holds a nullable AboutResultDto, and empty() builds an instance whose result is null.
 */
package com.fenneren.data.product.model.product

data class AboutResponseDto(
    val result: AboutResultDto?
) {
    companion object {
        fun empty() = AboutResponseDto(result = null)
    }
}
