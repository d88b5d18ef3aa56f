/*
 * Wraps a nullable result and version, plus three mutable body strings that default to empty.
 */
package com.fenneren.data.product.model.product

data class ProductResponseDto(val result: ProductResultDto?, val version: String?) {

    var bodyTitle : String  = ""
    var bodyBtnPlusLabel : String = ""
    var bodyBtnPlusGuid : String = ""

    companion object {
        fun empty() = ProductResponseDto(null, null)
    }
}
