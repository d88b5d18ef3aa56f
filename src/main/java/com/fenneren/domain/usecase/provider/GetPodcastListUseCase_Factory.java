/*
 * Creates GetPodcastListUseCase objects from a ProductRepository provider; get() resolves the
 * provider and newInstance calls the use case constructor.
 */
package com.fenneren.domain.usecase.provider;

import com.fenneren.domain.repository.product.product.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPodcastListUseCase_Factory implements Factory<GetPodcastListUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetPodcastListUseCase_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetPodcastListUseCase get() {
    // No instance is cached in this factory, so every call to get() yields a distinct
    // GetPodcastListUseCase built around the repository the provider returns at that moment.
    return newInstance(productRepositoryProvider.get());
  }

  public static GetPodcastListUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetPodcastListUseCase_Factory(productRepositoryProvider);
  }

  public static GetPodcastListUseCase newInstance(ProductRepository productRepository) {
    return new GetPodcastListUseCase(productRepository);
  }
}
