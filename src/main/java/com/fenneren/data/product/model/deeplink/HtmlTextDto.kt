/*
 * Wraps the list of devices read from the devices key.
 */
package com.fenneren.data.product.model.deeplink

import com.google.gson.annotations.SerializedName

data class HtmlTextDto(
    @SerializedName("devices")
    val devices: List<DeviceDto>,
)
