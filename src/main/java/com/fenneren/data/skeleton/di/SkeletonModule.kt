/*
 * Hilt module in the singleton component that binds FmmAppFeature to AppFeature and
 * SkeletonRepositoryImpl to SkeletonRepository, each scoped so one shared instance is resolved
 * app-wide. Both implementations must themselves be injectable for these bindings to compile.
 */
package com.fenneren.data.skeleton.di

import com.fenneren.base.util.AppFeature
import com.fenneren.data.skeleton.repository.FmmAppFeature
import com.fenneren.data.skeleton.repository.SkeletonRepositoryImpl
import com.fenneren.domain.repository.skeleton.SkeletonRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class SkeletonModule {

    @Singleton
    @Binds
    abstract fun provideAppFeature(dataSource: FmmAppFeature): AppFeature

    @Singleton
    @Binds
    abstract fun provideSkeletonRepository(dataSource: SkeletonRepositoryImpl): SkeletonRepository
}
