/*
 * Builds FmmAppFeature for Dagger from a provider of GetSkeletonCacheUseCase, so the feature
 * object receives a domain-layer use case rather than the cache data source itself. get resolves
 * the provider at call time and passes the result to newInstance.
 */
package com.fenneren.data.skeleton.repository;

import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FmmAppFeature_Factory implements Factory<FmmAppFeature> {
  private final Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider;

  /**
   * Stores the provider without calling it, so the use case is not obtained until get runs.
   */
  public FmmAppFeature_Factory(Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider) {
    this.getSkeletonCacheUseCaseProvider = getSkeletonCacheUseCaseProvider;
  }

  @Override
  public FmmAppFeature get() {
    return newInstance(getSkeletonCacheUseCaseProvider.get());
  }

  /**
   * get() builds a new FmmAppFeature each time.
   */
  public static FmmAppFeature_Factory create(
      Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider) {
    return new FmmAppFeature_Factory(getSkeletonCacheUseCaseProvider);
  }

  public static FmmAppFeature newInstance(GetSkeletonCacheUseCase getSkeletonCacheUseCase) {
    return new FmmAppFeature(getSkeletonCacheUseCase);
  }
}
