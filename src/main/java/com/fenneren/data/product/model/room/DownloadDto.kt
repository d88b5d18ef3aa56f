package com.fenneren.data.product.model.room

import com.fenneren.domain.models.products.list.PlayState
import com.google.gson.annotations.SerializedName

class DownloadDto(
    var uid: String,
    var title: String,
    var emissionName: String,
    var description: String,
    var date: String,
    var image: String,
    var soundUrl: String,
    var time: String,
    var shareLink: String,
    var file: String,
    var downloadId: Long,
    var downloadStatus: Int,
    var intro: String,
    var progression: Float,
    var position: Long,
) {
    /**
     * Exposed as a plain field under the JSON key "id". It starts at 0.
     */
    @JvmField
    @SerializedName("id")
    var id: Int = 0
    /**
     * Not a constructor parameter, so every new instance starts PAUSED until it is set.
     */
    var playState: PlayState = PlayState.PAUSED
}
