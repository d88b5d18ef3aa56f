package com.fenneren.data.tracking.di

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

import javax.inject.Singleton

/**
 * Binds each tracking interface to its implementation.
 */
@Module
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
}
