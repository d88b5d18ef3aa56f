/*
 * Supplies a PlaybackConnection to Dagger: get() pulls a Context, an AudioPlayerImpl and an
 * AudioStoreRepository from their providers and hands them to the module's playbackConnection
 * method. The static create builds the factory from providers, while the static playbackConnection
 * lets callers that already hold the instances skip the providers.
 */
package com.fenneren.audio.player.di;

import android.content.Context;

import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.audio.player.players.AudioPlayerImpl;
import com.fenneren.domain.repository.product.audio.AudioStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackModule_PlaybackConnectionFactory implements Factory<PlaybackConnection> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AudioPlayerImpl> audioPlayerProvider;

  private final Provider<AudioStoreRepository> audioMediaManagerProvider;

  public PlaybackModule_PlaybackConnectionFactory(PlaybackModule module,
      Provider<Context> contextProvider, Provider<AudioPlayerImpl> audioPlayerProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.audioMediaManagerProvider = audioMediaManagerProvider;
  }

  @Override
  public PlaybackConnection get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // player, repository; whether each yields a fresh or shared object depends on how that binding
    // is scoped.
    return playbackConnection(module, contextProvider.get(), audioPlayerProvider.get(), audioMediaManagerProvider.get());
  }

  public static PlaybackModule_PlaybackConnectionFactory create(PlaybackModule module,
      Provider<Context> contextProvider, Provider<AudioPlayerImpl> audioPlayerProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider) {
    return new PlaybackModule_PlaybackConnectionFactory(module, contextProvider, audioPlayerProvider, audioMediaManagerProvider);
  }

  public static PlaybackConnection playbackConnection(PlaybackModule instance, Context context,
      AudioPlayerImpl audioPlayer, AudioStoreRepository audioMediaManager) {
    // A null result from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.playbackConnection(context, audioPlayer, audioMediaManager));
  }
}
