/*
 * Builds the app's single Room database and provides its DAOs and the repositories built on them
 * through Hilt. The graph resolves in the order database, then DAO, then repository. Each DAO
 * provider takes the one FmmDatabase instance, and each repository provider takes its DAO.
 * Everything is singleton-scoped, so all three repositories share one database instance.
 */
package com.fenneren.data.product.di

import android.content.Context

import androidx.room.Room

import com.fenneren.base.util.Logger
import com.fenneren.data.product.FmmDatabase
import com.fenneren.data.product.mapper.BookmarkMapper
import com.fenneren.data.product.repository.room.BookmarkDao
import com.fenneren.data.product.repository.room.BookmarkRepositoryImpl
import com.fenneren.data.product.repository.room.DownloadDao
import com.fenneren.data.product.repository.room.DownloadRepositoryImpl
import com.fenneren.data.product.repository.room.LastPlayDao
import com.fenneren.data.product.repository.room.LastPlayRepositoryImpl
import com.fenneren.domain.repository.product.room.BookmarkRepository
import com.fenneren.domain.repository.product.room.DownloadRepository
import com.fenneren.domain.repository.product.room.LastPlayRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RoomModule {

    /**
     * When the schema version changes and no Migration is registered,
     * fallbackToDestructiveMigration makes Room drop and recreate the tables. Bookmark, download
     * and last-play rows are then lost. Register migrations before bumping the version if that
     * data must survive.
     */
    @Provides
    @Singleton
    fun providesRoomDatabase(@ApplicationContext context: Context): FmmDatabase {
        return Room.databaseBuilder(
            context,
            FmmDatabase::class.java, "podcast-db"
        ).fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun providesProductDao(demoDatabase: FmmDatabase): BookmarkDao {
        return demoDatabase.bookMarkDao()
    }

    @Provides
    @Singleton
    fun providesDownloadDao(demoDatabase: FmmDatabase): DownloadDao {
        return demoDatabase.downloadDao()
    }

    @Provides
    @Singleton
    fun providesAudioDao(demoDatabase: FmmDatabase): LastPlayDao {
        return demoDatabase.lastPlayDao()
    }

    /**
     * These repositories are built by hand rather than bound, so a new constructor parameter on an
     * implementation must also be added to its provider method here.
     */
    @Provides
    @Singleton
    fun productRepository(
        productDao: BookmarkDao,
        bookMarkMapper: BookmarkMapper
    ): BookmarkRepository {
        return BookmarkRepositoryImpl(productDao, bookMarkMapper)
    }

    @Provides
    @Singleton
    fun productDownloadRepository(
        downloadDao: DownloadDao,
        logger: Logger
    ): DownloadRepository {
        return DownloadRepositoryImpl(downloadDao, logger)
    }

    @Provides
    @Singleton
    fun productLastPlayRepository(
        lastPlayDao: LastPlayDao,
    ): LastPlayRepository {
        return LastPlayRepositoryImpl(lastPlayDao)
    }
}
