/*
 * Hilt module that binds LoggerImpl to the Logger interface in the singleton component, so every
 * Logger injection receives one shared LoggerImpl.
 */
package com.fenneren.utils.logger

import com.fenneren.base.util.Logger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class LoggerModule {
    @Binds
    @Singleton
    internal abstract fun provideLogger(logger: LoggerImpl): Logger
}
