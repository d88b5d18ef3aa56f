/*
 * Holds a result and a version that are both nullable and, being var, can be reassigned after
 * construction, while empty() returns an instance with both set to null.
 */
package com.fenneren.data.product.model.product

data class GridMultiResponseDto(
    var result: GridMultiResultDto?,
    var version: String?
) {
    companion object {
        fun empty() = GridMultiResponseDto(result = null, version = null)
    }
}
