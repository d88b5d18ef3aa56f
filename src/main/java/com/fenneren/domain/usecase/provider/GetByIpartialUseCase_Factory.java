/*
 * Makes GetByIpartialUseCase objects from a ProductRepository provider; get() is the only method
 * here that reads the provider, and newInstance does the construction.
 */
package com.fenneren.domain.usecase.provider;

import com.fenneren.domain.repository.product.product.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetByIpartialUseCase_Factory implements Factory<GetByIpartialUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetByIpartialUseCase_Factory(Provider<ProductRepository> productRepositoryProvider) {
    // Only the provider is kept; no repository is fetched until get() runs, so building this
    // factory does not touch ProductRepository.
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetByIpartialUseCase get() {
    return newInstance(productRepositoryProvider.get());
  }

  public static GetByIpartialUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetByIpartialUseCase_Factory(productRepositoryProvider);
  }

  public static GetByIpartialUseCase newInstance(ProductRepository productRepository) {
    return new GetByIpartialUseCase(productRepository);
  }
}
