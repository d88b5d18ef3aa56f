/*
 * Supplies AddLastPlay instances to Dagger from an AudioStoreRepository provider held in the only
 * field. get() asks the provider for a repository on every call and hands it to newInstance, which
 * invokes the AddLastPlay constructor. Each request therefore yields a new AddLastPlay, and create
 * wraps the factory constructor for wiring code.
 */
package com.fenneren.domain.usecase.interactors;

import com.fenneren.domain.repository.product.audio.AudioStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLastPlay_Factory implements Factory<AddLastPlay> {
  private final Provider<AudioStoreRepository> lastPlayRepositoryProvider;

  public AddLastPlay_Factory(Provider<AudioStoreRepository> lastPlayRepositoryProvider) {
    this.lastPlayRepositoryProvider = lastPlayRepositoryProvider;
  }

  @Override
  public AddLastPlay get() {
    return newInstance(lastPlayRepositoryProvider.get());
  }

  public static AddLastPlay_Factory create(
      Provider<AudioStoreRepository> lastPlayRepositoryProvider) {
    return new AddLastPlay_Factory(lastPlayRepositoryProvider);
  }

  public static AddLastPlay newInstance(AudioStoreRepository lastPlayRepository) {
    return new AddLastPlay(lastPlayRepository);
  }
}
