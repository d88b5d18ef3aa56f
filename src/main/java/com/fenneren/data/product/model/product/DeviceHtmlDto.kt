/*
 * Holds two required strings, code and source, and neither can be null.
 */
package com.fenneren.data.product.model.product

data class DeviceHtmlDto(
    val code: String,
    val source: String
)
