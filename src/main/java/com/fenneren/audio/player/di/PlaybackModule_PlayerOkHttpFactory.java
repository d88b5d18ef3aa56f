/*
 * Supplies an OkHttpClient built by the module's playerOkHttp method from an AppName, which is
 * fetched through its provider at each get() call.
 */
package com.fenneren.audio.player.di;

import com.fenneren.base.commun.AppName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PlaybackModule_PlayerOkHttpFactory implements Factory<OkHttpClient> {
  private final PlaybackModule module;

  private final Provider<AppName> appNameProvider;

  public PlaybackModule_PlayerOkHttpFactory(PlaybackModule module,
      Provider<AppName> appNameProvider) {
    this.module = module;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public OkHttpClient get() {
    return playerOkHttp(module, appNameProvider.get());
  }

  public static PlaybackModule_PlayerOkHttpFactory create(PlaybackModule module,
      Provider<AppName> appNameProvider) {
    return new PlaybackModule_PlayerOkHttpFactory(module, appNameProvider);
  }

  public static OkHttpClient playerOkHttp(PlaybackModule instance, AppName appName) {
    // A null client from the module throws a NullPointerException here, so the client handed to
    // Dagger is never silently null.
    return Preconditions.checkNotNullFromProvides(instance.playerOkHttp(appName));
  }
}
