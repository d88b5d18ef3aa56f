/*
 * Pairs a device code with a source string, both declared non-null.
 */
package com.fenneren.data.product.model.deeplink

data class DeviceDto(
    val code: String,
    val source: String,
)
