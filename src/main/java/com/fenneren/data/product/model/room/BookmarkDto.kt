/*
 * Room entity for the bookmark table. Each row keys one JSON string by uid, and that string is
 * stored in the column named payload.
 */
package com.fenneren.data.product.model.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "bookmark")
class BookmarkDto(
    @PrimaryKey var uid: String,
    @ColumnInfo(name = "payload") var json: String
) {
    @JvmField
    @SerializedName("id")
    var id: Int = 0
}
