/*
 * Provides GetMultiGridListUseCase objects to Dagger, resolving a ProductRepository from the
 * stored provider inside get() and forwarding it to newInstance.
 */
package com.fenneren.domain.usecase.provider;

import com.fenneren.domain.repository.product.product.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMultiGridListUseCase_Factory implements Factory<GetMultiGridListUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetMultiGridListUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetMultiGridListUseCase get() {
    return newInstance(productRepositoryProvider.get());
  }

  public static GetMultiGridListUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetMultiGridListUseCase_Factory(productRepositoryProvider);
  }

  /**
   * The constructor call lives in this static method so get() and any direct caller share one
   * construction path; the repository argument is passed through as is.
   */
  public static GetMultiGridListUseCase newInstance(ProductRepository productRepository) {
    return new GetMultiGridListUseCase(productRepository);
  }
}
