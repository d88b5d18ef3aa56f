/*
 * Supplies SaveTempProgramUseCase to Dagger from a ProductRepository provider. get() reads the
 * provider once per call and hands the repository to newInstance, which calls the constructor, so
 * the factory keeps no use case instance of its own.
 */
package com.fenneren.domain.usecase.interactors;

import com.fenneren.domain.repository.product.product.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveTempProgramUseCase_Factory implements Factory<SaveTempProgramUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public SaveTempProgramUseCase_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public SaveTempProgramUseCase get() {
    return newInstance(productRepositoryProvider.get());
  }

  public static SaveTempProgramUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new SaveTempProgramUseCase_Factory(productRepositoryProvider);
  }

  /**
   * Static entry point that takes an already resolved ProductRepository, so callers can build the
   * use case without a Provider.
   */
  public static SaveTempProgramUseCase newInstance(ProductRepository productRepository) {
    return new SaveTempProgramUseCase(productRepository);
  }
}
