/*
 * Gson-mapped integer positions, with separate values for mobile and tablette layouts.
 */
package com.fenneren.data.skeleton.model.app

import com.google.gson.annotations.SerializedName

class AdvertisingDto(
    @SerializedName("pub_position_mobile")
    val pubPositionMobile: Int,
    @SerializedName("pub_position_tablette")
    val pubPositionTablette: Int,
)
