/*
 * Builds AudioQueueManagerImpl from an AudioStoreRepository and a CoroutineDispatchers, each
 * fetched from its provider on every get() call and passed to the constructor through newInstance;
 * every get() returns a new manager.
 */
package com.fenneren.audio.player.queue;

import com.fenneren.app.utils.CoroutineDispatchers;
import com.fenneren.domain.repository.product.audio.AudioStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioQueueManagerImpl_Factory implements Factory<AudioQueueManagerImpl> {
  /**
   * Holds an AudioStoreRepository provider; the same repository type is also requested by
   * MediaQueueBuilder_Factory and FmmPlayerImpl_Factory.
   */
  private final Provider<AudioStoreRepository> audioMediaManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public AudioQueueManagerImpl_Factory(Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.audioMediaManagerProvider = audioMediaManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AudioQueueManagerImpl get() {
    return newInstance(audioMediaManagerProvider.get(), dispatchersProvider.get());
  }

  public static AudioQueueManagerImpl_Factory create(
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new AudioQueueManagerImpl_Factory(audioMediaManagerProvider, dispatchersProvider);
  }

  public static AudioQueueManagerImpl newInstance(AudioStoreRepository audioMediaManager,
      CoroutineDispatchers dispatchers) {
    return new AudioQueueManagerImpl(audioMediaManager, dispatchers);
  }
}
