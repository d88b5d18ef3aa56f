/*
 * Holds a required, non-null list of MultiProductDto, and that list may still be empty.
 */
package com.fenneren.data.product.model.product

data class GridMultiResultDto(val list: List<MultiProductDto>)
