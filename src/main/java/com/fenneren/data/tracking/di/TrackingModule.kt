/*
 * Hilt module in the singleton component that maps each tracking domain interface to its
 * data-layer implementation, so callers inject only the interface. The first five bindings are
 * @Singleton, so every injection point shares one instance per interface. The last binding adds
 * TrackingInitializer to a multibound Set<AppInitializer>, so it runs alongside the other
 * initializers in that set.
 */
package com.fenneren.data.tracking.di

import com.fenneren.app.initializer.AppInitializer
import com.fenneren.data.tracking.TrackingInitializer
import com.fenneren.data.tracking.batch.BatchTrackingRepositoryImpl
import com.fenneren.data.tracking.chartBeat.ChartBeatTrackingRepositoryImpl
import com.fenneren.data.tracking.facebook.FacebookTrackImpl
import com.fenneren.data.tracking.piano.PianoTrackingRepositoryImpl
import com.fenneren.data.tracking.privacy.PrivacyManagerImpl
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import com.fenneren.domain.repository.tracking.ChartBeatTrackingRepository
import com.fenneren.domain.repository.tracking.FacebookTrack
import com.fenneren.domain.repository.tracking.PianoTrackingRepository
import com.fenneren.domain.repository.tracking.PrivacyManager

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

import javax.inject.Singleton

/**
 * Binds each tracking interface to its implementation, and the initializer that starts them.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class TrackingModule {

    @Singleton
    @Binds
    abstract fun providePrivacyManager(bind: PrivacyManagerImpl): PrivacyManager

    @Singleton
    @Binds
    abstract fun provideFmmTacking(bind: PianoTrackingRepositoryImpl): PianoTrackingRepository


    @Singleton
    @Binds
    abstract fun provideBatchTacking(bind: BatchTrackingRepositoryImpl): BatchTrackingRepository

    @Singleton
    @Binds
    abstract fun provideChartBeatRepository(dataSource: ChartBeatTrackingRepositoryImpl): ChartBeatTrackingRepository

    @Singleton
    @Binds
    abstract fun provideFacebookTrack(bind: FacebookTrackImpl): FacebookTrack

    /**
     * This binding has no scope of its own, so whether TrackingInitializer is shared depends on
     * its own class annotation.
     */
    @Binds
    @IntoSet
    abstract fun bindTrackingInitializer(initializer: TrackingInitializer): AppInitializer
}
