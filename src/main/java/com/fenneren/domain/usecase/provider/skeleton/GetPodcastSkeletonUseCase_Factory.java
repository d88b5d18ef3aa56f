/*
 * Supplies GetPodcastSkeletonUseCase instances to Dagger. The factory holds a Provider of
 * SkeletonRepository, and each get() pulls a repository from it and hands it to the use case
 * constructor through newInstance.
 */
package com.fenneren.domain.usecase.provider.skeleton;

import com.fenneren.domain.repository.skeleton.SkeletonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPodcastSkeletonUseCase_Factory implements Factory<GetPodcastSkeletonUseCase> {
  private final Provider<SkeletonRepository> wsRepositoryProvider;

  public GetPodcastSkeletonUseCase_Factory(Provider<SkeletonRepository> wsRepositoryProvider) {
    this.wsRepositoryProvider = wsRepositoryProvider;
  }

  @Override
  public GetPodcastSkeletonUseCase get() {
    // The provider is queried on every call, so whether two use cases share a repository depends
    // on how SkeletonRepository is bound.
    return newInstance(wsRepositoryProvider.get());
  }

  public static GetPodcastSkeletonUseCase_Factory create(
      Provider<SkeletonRepository> wsRepositoryProvider) {
    return new GetPodcastSkeletonUseCase_Factory(wsRepositoryProvider);
  }

  public static GetPodcastSkeletonUseCase newInstance(SkeletonRepository wsRepository) {
    return new GetPodcastSkeletonUseCase(wsRepository);
  }
}
