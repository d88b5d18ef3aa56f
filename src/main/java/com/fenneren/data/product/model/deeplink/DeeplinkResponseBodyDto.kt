/*
 * Deep link reply body that keeps result and error as raw Gson JSON objects, so callers read their
 * fields themselves; empty() gives an instance with both null.
 */
package com.fenneren.data.product.model.deeplink

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class DeeplinkResponseBodyDto(
    @SerializedName("result")
    val result: JsonObject?,
    @SerializedName("error")
    val error: JsonObject?,
) {
    companion object {
        fun empty() = DeeplinkResponseBodyDto(
            result = null,
            error = null,
        )
    }
}
