/*
 * This Hilt module binds each base interface to its implementation in the application-wide
 * singleton component. Injecting AppPreference, DeviceNetworkHandler, DeviceMapperUtils or
 * PowerController therefore yields one shared instance.
 */
package com.fenneren.utils.utils

import com.fenneren.base.util.AppPreference
import com.fenneren.base.util.DeviceMapperUtils
import com.fenneren.base.util.DeviceNetworkHandler
import com.fenneren.base.util.PowerController
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class UtilsModule {

    @[Binds Singleton]
    internal abstract fun provideAppPreference(bind: FmmAppPreferences): AppPreference

    @[Binds Singleton]
    internal abstract fun provideDeviceNetwork(bind: DeviceNetworkHandlerImpl): DeviceNetworkHandler

    @[Binds Singleton]
    internal abstract fun provideAndroidMapperUtils(bind: AndroidMapperUtils): DeviceMapperUtils

    @[Binds Singleton]
    internal abstract fun providePowerController(bind: AndroidPowerController): PowerController
}
