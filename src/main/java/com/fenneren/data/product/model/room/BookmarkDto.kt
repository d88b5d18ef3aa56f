package com.fenneren.data.product.model.room

import com.google.gson.annotations.SerializedName

class BookmarkDto(
    var uid: String,
    var json: String
) {
    /**
     * Exposed as a plain field under the JSON key "id". It starts at 0.
     */
    @JvmField
    @SerializedName("id")
    var id: Int = 0
}
