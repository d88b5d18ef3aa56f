/*
 * Builds GetSkeletonCacheUseCase objects for Dagger by wrapping a Provider of SkeletonRepository.
 * get() resolves that provider and passes the repository to newInstance, which calls the
 * constructor directly.
 */
package com.fenneren.domain.usecase.provider.skeleton;

import com.fenneren.domain.repository.skeleton.SkeletonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSkeletonCacheUseCase_Factory implements Factory<GetSkeletonCacheUseCase> {
  private final Provider<SkeletonRepository> wsRepositoryProvider;

  public GetSkeletonCacheUseCase_Factory(Provider<SkeletonRepository> wsRepositoryProvider) {
    this.wsRepositoryProvider = wsRepositoryProvider;
  }

  @Override
  public GetSkeletonCacheUseCase get() {
    return newInstance(wsRepositoryProvider.get());
  }

  public static GetSkeletonCacheUseCase_Factory create(
      Provider<SkeletonRepository> wsRepositoryProvider) {
    return new GetSkeletonCacheUseCase_Factory(wsRepositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the use case without a factory or a
   * provider.
   */
  public static GetSkeletonCacheUseCase newInstance(SkeletonRepository wsRepository) {
    return new GetSkeletonCacheUseCase(wsRepository);
  }
}
