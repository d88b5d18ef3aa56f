/*
 * Builds AudioFocusHelperImpl for Dagger by calling its constructor with a Context from the
 * provider; each get() call runs the constructor again and returns a new object.
 */
package com.fenneren.audio.player.focus;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioFocusHelperImpl_Factory implements Factory<AudioFocusHelperImpl> {
  private final Provider<Context> contextProvider;

  public AudioFocusHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFocusHelperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AudioFocusHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new AudioFocusHelperImpl_Factory(contextProvider);
  }

  public static AudioFocusHelperImpl newInstance(Context context) {
    return new AudioFocusHelperImpl(context);
  }
}
