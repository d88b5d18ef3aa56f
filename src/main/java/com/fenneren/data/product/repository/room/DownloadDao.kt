/*
 * Room DAO over the downloads table, where each row carries a uid, a downloadRef, a downloadStatus
 * code, a progression and a position. Flow queries re-emit on table changes; updates and deletes
 * target rows either by uid or by downloadRef.
 */
package com.fenneren.data.product.repository.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenneren.data.product.model.room.DownloadDto

import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {

    /**
     * Most recently updated rows come first.
     */
    @Query("SELECT * FROM downloads ORDER BY updateDate DESC")
    fun getDownloadedEdition(): Flow<List<DownloadDto>>

    @Query("SELECT * FROM downloads WHERE downloadStatus = :downloadStatus")
    fun getDownloadedEditionByStatus(downloadStatus: Int): Flow<List<DownloadDto>>

    @Query("SELECT * FROM downloads WHERE uid = :uid")
    fun findDownloadedEditionByUid(uid: String): Flow<DownloadDto>

    /**
     * Counts rows whose status code is above 4.
     */
    @Query("SELECT COUNT(*) FROM downloads WHERE downloadStatus > 4")
    fun getNbDownloaded(): Flow<Int>

    /**
     * Changes only rows matching both uid and position; a wrong position updates nothing.
     */
    @Query("UPDATE downloads SET downloadProgression = :progression  WHERE uid = :uid and downloadPosition = :position ")
    fun updateDownloadedProgression(uid: String, progression : Float, position : Long) : Unit

    /**
     * Returns the number of rows whose status changed.
     */
    @Query("UPDATE downloads SET downloadStatus = :status WHERE downloadRef = :downloadId")
    fun updateDownloadedEdition(downloadId: Long, status : Int): Int

    @Query("DELETE FROM downloads WHERE uid = :uid")
    fun deleteDownloadedEditionByUid(uid: String)

    @Query("DELETE FROM downloads WHERE downloadRef = :downloadId")
    fun deleteDownloadedEditionByDownloadRef(downloadId: Long)

    @Query("DELETE FROM downloads")
    fun deleteAllDownloadedEdition()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloadedEdition(downloadDto: DownloadDto): Long
}
