/*
 * Creates MiniControlsViewModel objects from a PlaybackConnection provider: create wraps the
 * provider in a factory, and get resolves it and hands the result to newInstance, which calls the
 * constructor.
 */
package com.fenneren.player.collpased;

import com.fenneren.audio.player.PlaybackConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiniControlsViewModel_Factory implements Factory<MiniControlsViewModel> {
  private final Provider<PlaybackConnection> playbackConnectionProvider;

  public MiniControlsViewModel_Factory(Provider<PlaybackConnection> playbackConnectionProvider) {
    this.playbackConnectionProvider = playbackConnectionProvider;
  }

  @Override
  public MiniControlsViewModel get() {
    // The provider is queried on each call, so every get returns a new view model.
    return newInstance(playbackConnectionProvider.get());
  }

  public static MiniControlsViewModel_Factory create(
      Provider<PlaybackConnection> playbackConnectionProvider) {
    return new MiniControlsViewModel_Factory(playbackConnectionProvider);
  }

  public static MiniControlsViewModel newInstance(PlaybackConnection playbackConnection) {
    return new MiniControlsViewModel(playbackConnection);
  }
}
