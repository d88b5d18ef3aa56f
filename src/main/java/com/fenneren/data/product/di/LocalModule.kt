/*
 * Hilt module in the singleton component that binds the file-handling interfaces to their
 * implementations. Every class that injects FileManager or DownloadFileRepository gets one shared
 * instance for the life of the component.
 */
package com.fenneren.data.product.di

import com.fenneren.data.product.repository.file.DownloadFileRepositoryImpl
import com.fenneren.data.product.repository.file.FileManagerImpl
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.repository.product.file.FileManager

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class LocalModule {
    /**
     * Dagger builds the implementation through its own injectable constructor, so this binding
     * only resolves while that constructor stays injectable.
     */
    @Binds
    @Singleton
    abstract fun fileManagerImpl(fileManagerImpl: FileManagerImpl): FileManager

    @Singleton
    @Binds
    abstract fun provideDownloadFileManager(downloadFileManager: DownloadFileRepositoryImpl): DownloadFileRepository
}
