/*
 * Room DAO over the bookmark table, which stores a payload keyed by uid. Flow queries re-emit on
 * every table change; the plain methods block and must run off the main thread.
 */
package com.fenneren.data.product.repository.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenneren.data.product.model.room.BookmarkDto

import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkDao {

    @Query("SELECT * FROM bookmark")
    fun all(): Flow<List<BookmarkDto>>

    @Query("SELECT * FROM bookmark")
    fun getAllSync(): List<BookmarkDto>

    @Query("SELECT COUNT(*) FROM bookmark")
    fun getNbBookMark(): Int

    /**
     * Emits null when no row matches.
     */
    @Query("SELECT * FROM bookmark WHERE uid = :uid")
    fun findByUid(uid: String): Flow<BookmarkDto?>

    @Query("SELECT EXISTS(SELECT * FROM bookmark WHERE uid = :uid)")
    fun isExist(uid: String): Flow<Boolean>

    /**
     * Returns the number of rows changed; 0 if the uid is absent, and no row is inserted.
     */
    @Query("UPDATE bookmark set payload = :json WHERE uid = :uid")
    fun update(uid: String, json: String): Int

    @Query("DELETE FROM bookmark WHERE uid = :uid")
    fun deleteByUserId(uid: String)

    @Query("DELETE FROM bookmark")
    fun deleteAll()

    /**
     * A conflicting row is replaced; returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArticle(bookmarkDto: BookmarkDto): Long

}
