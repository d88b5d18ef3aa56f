/*
 * Binds AdsManagerImpl as the singleton AdsManager, so all injected callers share one loaded ad
 * and one set of flags.
 */
package com.fenneren.ads

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AdsModule {
    @Singleton
    @Binds
    abstract fun provideFmmAds(bind: AdsManagerImpl): AdsManager

}
