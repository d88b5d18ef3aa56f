/*
 * Room DAO over the LastPlay table: both flow queries re-emit whenever the table changes, and the
 * other methods run synchronously on the calling thread.
 */
package com.fenneren.data.product.repository.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenneren.data.product.model.room.AudioDto
import kotlinx.coroutines.flow.Flow

@Dao
interface LastPlayDao {

    @Query("select * from LastPlay;")
    fun getLastPlay(): Flow<List<AudioDto>>

    /**
     * Emits null while no row has this id.
     */
    @Query("select * from LastPlay where id = :uid;")
    fun getLastPlayById(uid: String): Flow<AudioDto?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLastPlay(audioBdDto: List<AudioDto>)

    /**
     * Changes only playPosition and returns the number of rows updated, which is zero for an
     * unknown id.
     */
    @Query("update LastPlay set playPosition = :playPosition where id = :id;")
    fun updateDownloadedEdition(id: String, playPosition: Long): Int

    @Query("delete from LastPlay;")
    fun deleteAll()
}
