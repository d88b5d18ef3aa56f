/*
 * Room entity holding one breaking-news record keyed by guid, with date, text, url and an active
 * flag that default to empty and false.
 */
package com.fenneren.domain.models.skeleton

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenneren.base.extension.empty
import java.io.Serializable

@Entity
@Keep
data class BreakingNew(
    @PrimaryKey
    val guid: String,
    val label: String,
    val date: String = String.empty(),
    @ColumnInfo(name = "text")
    val text: String = String.empty(),
    @ColumnInfo(name = "url")
    val url: String = String.empty(),
    @ColumnInfo(name = "isActive")
    val isActive: Boolean = false,
) : Serializable {
    companion object {
        fun empty(): BreakingNew {
            // Placeholder with an empty guid, so any two stored copies would share one primary
            // key.
            return BreakingNew("", "", "", "", "", false)
        }
    }
}
