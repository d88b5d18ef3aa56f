package com.fenneren.data.product.model.room

import com.google.gson.annotations.SerializedName

data class AudioDto(
    var id: String,
    var sourceId: String,
    var artist: String,
    var title: String,
    var audioNid: String,
    var duration: Int,
    val date: Long,
    var album: String,
    var coverUrl: String,
    var coverUrlMedium: String,
    var coverUrlSmall: String,
    var streamUrl: String,
    var soundNid: String,
    var soundTitle: String,
    var isContentLive: Boolean,
    var showNid: String,
    var publicationDate: String,
    var playPosition: Long
){
    /**
     * Declared in the body, so the data-class equals, hashCode, copy and toString ignore it. It
     * starts at 0 on every new instance.
     */
    @JvmField
    @SerializedName("id")
    var uid: Int = 0
}
