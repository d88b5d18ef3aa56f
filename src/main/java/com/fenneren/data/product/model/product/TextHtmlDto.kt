package com.fenneren.data.product.model.product

/**
 * This is the DTO representation of html text
 */
data class TextHtmlDto(
    val devices: List<DeviceHtmlDto>,
)
