/*
 * Builds MediaQueueBuilder from an AudioStoreRepository alone: get() fetches the repository from
 * its provider and newInstance passes it to the constructor, so each get() yields a new builder.
 */
package com.fenneren.audio.player.queue;

import com.fenneren.domain.repository.product.audio.AudioStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaQueueBuilder_Factory implements Factory<MediaQueueBuilder> {
  private final Provider<AudioStoreRepository> audioMediaManagerProvider;

  public MediaQueueBuilder_Factory(Provider<AudioStoreRepository> audioMediaManagerProvider) {
    this.audioMediaManagerProvider = audioMediaManagerProvider;
  }

  @Override
  public MediaQueueBuilder get() {
    return newInstance(audioMediaManagerProvider.get());
  }

  public static MediaQueueBuilder_Factory create(
      Provider<AudioStoreRepository> audioMediaManagerProvider) {
    return new MediaQueueBuilder_Factory(audioMediaManagerProvider);
  }

  /**
   * Callers that already hold a repository can call this directly and bypass the provider.
   */
  public static MediaQueueBuilder newInstance(AudioStoreRepository audioMediaManager) {
    return new MediaQueueBuilder(audioMediaManager);
  }
}
