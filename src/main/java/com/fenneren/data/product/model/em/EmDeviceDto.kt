/*
 * Device entry with code, source and translation, all of them nullable.
 */
package com.fenneren.data.product.model.em

data class EmDeviceDto(
    val code: String?,
    val source: String?,
    val translation: String?,
)
