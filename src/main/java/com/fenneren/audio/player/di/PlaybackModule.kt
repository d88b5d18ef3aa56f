/*
 * Hilt module in the singleton component that supplies the playback connection, the cast manager
 * and a player OkHttpClient. The connection and the cast manager are app-wide singletons built on
 * the application context. The HTTP client is unscoped and adds a header interceptor whose value
 * depends on the injected app name.
 */
package com.fenneren.audio.player.di

import android.content.ComponentName
import android.content.Context

import com.fenneren.audio.player.CastManager
import com.fenneren.audio.player.CastManagerImpl
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.connection.PlaybackConnectionImpl
import com.fenneren.audio.player.players.AudioPlayerImpl
import com.fenneren.audio.player.services.PlayerService
import com.fenneren.data.core.HeaderInterceptor
import com.fenneren.base.commun.AppName
import com.fenneren.domain.repository.product.audio.AudioStoreRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class PlaybackModule {

    /**
     * The connection receives a ComponentName pointing at PlayerService together with the player
     * and the audio repository, and the application context keeps this singleton free of any
     * activity.
     */
    @Singleton
    @Provides
    fun playbackConnection(
        @ApplicationContext context: Context,
        audioPlayer: AudioPlayerImpl,
        audioMediaManager: AudioStoreRepository,
    ): PlaybackConnection = PlaybackConnectionImpl(context, ComponentName(context, PlayerService::class.java), audioPlayer, audioMediaManager)

    @Singleton
    @Provides
    fun castInjection(
        @ApplicationContext context: Context,
    ): CastManager = CastManagerImpl(context)


    /**
     * Unscoped, so every injection of the "player" client builds a new OkHttpClient.
     */
    @Provides
    @Named("player")
    fun playerOkHttp(
        @Named("app-name") appName: AppName,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addNetworkInterceptor(
                HeaderInterceptor(
                    appName = if (appName == AppName.RFI || appName == AppName.PODCAST) "RFI" else "MCD",
                ),
            ).build()

}
