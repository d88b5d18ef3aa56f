/*
 * Binds the app's own implementations in Hilt's singleton component: FmmAppInfoImpl as the single
 * FmmInfo, and PreferencesInitializer as one entry in the multibound set of AppInitializer.
 */
package com.norderio.androidapp.inject

import com.fenneren.app.initializer.AppInitializer
import com.fenneren.base.FmmInfo
import com.norderio.androidapp.appInitializers.PreferencesInitializer
import com.norderio.androidapp.utils.FmmAppInfoImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppBindingsModule {

    @Binds
    @Singleton
    abstract fun bindFmmInfo(appInfo: FmmAppInfoImpl): FmmInfo

    /** The initializers FmmApplication runs at start (AppInitializers takes the set). */
    @Binds
    @IntoSet
    abstract fun bindPreferencesInitializer(initializer: PreferencesInitializer): AppInitializer
}
