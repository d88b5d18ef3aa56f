/*
 * Declares the Room database over three entity tables and exposes three DAOs whose implementations
 * Room generates. The version comes from a constant, which must change whenever an entity changes,
 * and no schema file is exported.
 */
package com.fenneren.data.product

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fenneren.data.product.model.room.AudioDto
import com.fenneren.data.product.model.room.BookmarkDto
import com.fenneren.data.product.model.room.DownloadDto
import com.fenneren.data.product.repository.room.BookmarkDao
import com.fenneren.data.product.repository.room.DownloadDao
import com.fenneren.data.product.repository.room.LastPlayDao
import com.fenneren.data.product.utils.Constants

@Database(entities = [AudioDto::class, BookmarkDto::class, DownloadDto::class], version = Constants.BD_VERSION, exportSchema = false)
abstract class FmmDatabase : RoomDatabase() {


    abstract fun lastPlayDao(): LastPlayDao

    abstract fun bookMarkDao(): BookmarkDao

    abstract fun downloadDao(): DownloadDao

}
