/*
 * Room entity for the downloads table. Each row is one download keyed by uid, with its metadata,
 * local file, download reference, status, progression and playback position.
 */
package com.fenneren.data.product.model.room

import com.fenneren.domain.models.products.list.PlayState
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Three properties use other column names (downloadRef, downloadProgression and downloadPosition),
 * so queries must use those names.
 */
@Entity(tableName = "downloads")
class DownloadDto(
    @PrimaryKey var uid: String,
    var title: String,
    var emissionName: String,
    var description: String,
    var date: String,
    var image: String,
    var soundUrl: String,
    var time: String,
    var shareLink: String,
    var file: String,
    @ColumnInfo(name = "downloadRef") var downloadId: Long,
    var downloadStatus: Int,
    var intro: String,
    @ColumnInfo(name = "downloadProgression") var progression: Float,
    @ColumnInfo(name = "downloadPosition") var position: Long,
) {
    @JvmField
    @SerializedName("id")
    var id: Int = 0
    /**
     * When the row was written (ms); the downloads list is ordered by it, newest first.
     */
    var updateDate: Long = System.currentTimeMillis()
    /**
     * Room does not store playState, so every object loaded from the table starts as PAUSED until
     * it is set again.
     */
    @Ignore
    var playState: PlayState = PlayState.PAUSED
}
