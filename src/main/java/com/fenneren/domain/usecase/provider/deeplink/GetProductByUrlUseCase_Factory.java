/*
 * Creates GetProductByUrlUseCase objects that need a ProductRepository and an
 * AppCoroutineDispatchers; the factory stores one provider for each, and get() resolves both and
 * forwards them to newInstance.
 */
package com.fenneren.domain.usecase.provider.deeplink;

import com.fenneren.base.util.AppCoroutineDispatchers;
import com.fenneren.domain.repository.product.product.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductByUrlUseCase_Factory implements Factory<GetProductByUrlUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * Held alongside the repository provider; both are set once in the constructor and, being final,
   * never reassigned.
   */
  private final Provider<AppCoroutineDispatchers> dispatchersProvider;

  public GetProductByUrlUseCase_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetProductByUrlUseCase get() {
    return newInstance(productRepositoryProvider.get(), dispatchersProvider.get());
  }

  public static GetProductByUrlUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    // Only wraps the two providers; neither is resolved here, so their get() runs later, once per
    // call to this factory's get().
    return new GetProductByUrlUseCase_Factory(productRepositoryProvider, dispatchersProvider);
  }

  public static GetProductByUrlUseCase newInstance(ProductRepository productRepository,
      AppCoroutineDispatchers dispatchers) {
    return new GetProductByUrlUseCase(productRepository, dispatchers);
  }
}
