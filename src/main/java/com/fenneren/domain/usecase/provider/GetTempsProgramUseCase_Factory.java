/*
 * Produces GetTempsProgramUseCase objects from a ProductRepository provider, reading it in get()
 * and passing the result to newInstance.
 */
package com.fenneren.domain.usecase.provider;

import com.fenneren.domain.repository.product.product.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTempsProgramUseCase_Factory implements Factory<GetTempsProgramUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetTempsProgramUseCase_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetTempsProgramUseCase get() {
    return newInstance(productRepositoryProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; the provider is only stored, so its get() is not
   * called until this factory's get() runs.
   */
  public static GetTempsProgramUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetTempsProgramUseCase_Factory(productRepositoryProvider);
  }

  public static GetTempsProgramUseCase newInstance(ProductRepository productRepository) {
    return new GetTempsProgramUseCase(productRepository);
  }
}
