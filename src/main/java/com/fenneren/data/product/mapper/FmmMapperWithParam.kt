/*
 * Declares mappers that take either a plain source or a Param bundle holding products and display
 * options.
 */
package com.fenneren.data.product.mapper

import com.fenneren.domain.models.products.list.Product

interface FmmMapperWithParam<F, T> {
    fun map(from: F): T
    fun mapWithParam(from: Param): T
    data class Param(
        var list: List<Product>?,
        var isBiographie: Boolean = false,
        var isTimeLine: Boolean = false,
        var headerImage : String = ""
    )
}
