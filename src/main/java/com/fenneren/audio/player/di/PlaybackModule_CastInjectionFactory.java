/*
 * Supplies a CastManager to Dagger by fetching a Context from its provider on each get() call and
 * passing it to the module's castInjection method, so a null result fails at once instead of
 * reaching callers.
 */
package com.fenneren.audio.player.di;

import android.content.Context;

import com.fenneren.audio.player.CastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackModule_CastInjectionFactory implements Factory<CastManager> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  public PlaybackModule_CastInjectionFactory(PlaybackModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastManager get() {
    return castInjection(module, contextProvider.get());
  }

  public static PlaybackModule_CastInjectionFactory create(PlaybackModule module,
      Provider<Context> contextProvider) {
    return new PlaybackModule_CastInjectionFactory(module, contextProvider);
  }

  public static CastManager castInjection(PlaybackModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.castInjection(context));
  }
}
