package com.fenneren.data.product

import androidx.room.RoomDatabase
import com.fenneren.data.product.repository.room.BookmarkDao
import com.fenneren.data.product.repository.room.DownloadDao
import com.fenneren.data.product.repository.room.LastPlayDao

/**
 * Room database with one DAO per stored feature: last played, bookmarks and downloads.
 */
abstract class FmmDatabase : RoomDatabase() {


    abstract fun lastPlayDao(): LastPlayDao

    abstract fun bookMarkDao(): BookmarkDao

    abstract fun downloadDao(): DownloadDao

}
