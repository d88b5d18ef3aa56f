/*
 * Gson reads the skeleton from the JSON key "result"; version sits beside it.
 */
package com.fenneren.data.skeleton.model

import com.google.gson.annotations.SerializedName

data class WsResponseDto(
    @SerializedName("result") val skeleton: SkeletonDto?,
    val version: String,
)
