/*
 * Room entity for the LastPlay table. Each row holds one audio item keyed by id, with its
 * metadata, stream and cover URLs and its saved playPosition.
 */
package com.fenneren.data.product.model.room

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "LastPlay")
data class AudioDto(
    @PrimaryKey var id: String,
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
    @Ignore
    @JvmField
    @SerializedName("uid")
    var uid: Int = 0
}
