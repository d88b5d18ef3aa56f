/*
 * Builds AudioPlayerImpl for Dagger from a Context and an OkHttpClient, fetching both from their
 * providers on each get() call and passing them to the constructor through newInstance.
 */
package com.fenneren.audio.player.players;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AudioPlayerImpl_Factory implements Factory<AudioPlayerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AudioPlayerImpl_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AudioPlayerImpl get() {
    // The Context is fetched before the client; each call constructs a new AudioPlayerImpl, though
    // the two dependencies it receives may be shared instances.
    return newInstance(contextProvider.get(), okHttpClientProvider.get());
  }

  public static AudioPlayerImpl_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AudioPlayerImpl_Factory(contextProvider, okHttpClientProvider);
  }

  public static AudioPlayerImpl newInstance(Context context, OkHttpClient okHttpClient) {
    return new AudioPlayerImpl(context, okHttpClient);
  }
}
