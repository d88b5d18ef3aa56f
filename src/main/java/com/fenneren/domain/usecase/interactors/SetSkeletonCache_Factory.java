/*
 * Supplies SetSkeletonCache to Dagger from a SkeletonRepository provider stored as
 * wsRepositoryProvider. Each get() pulls a repository from it and builds a new SetSkeletonCache
 * through newInstance. create constructs a fresh factory around whatever provider the component
 * passes in.
 */
package com.fenneren.domain.usecase.interactors;

import com.fenneren.domain.repository.skeleton.SkeletonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSkeletonCache_Factory implements Factory<SetSkeletonCache> {
  private final Provider<SkeletonRepository> wsRepositoryProvider;

  public SetSkeletonCache_Factory(Provider<SkeletonRepository> wsRepositoryProvider) {
    this.wsRepositoryProvider = wsRepositoryProvider;
  }

  @Override
  public SetSkeletonCache get() {
    return newInstance(wsRepositoryProvider.get());
  }

  public static SetSkeletonCache_Factory create(
      Provider<SkeletonRepository> wsRepositoryProvider) {
    return new SetSkeletonCache_Factory(wsRepositoryProvider);
  }

  public static SetSkeletonCache newInstance(SkeletonRepository wsRepository) {
    return new SetSkeletonCache(wsRepository);
  }
}
