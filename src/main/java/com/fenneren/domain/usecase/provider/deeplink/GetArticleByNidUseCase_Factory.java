/*
 * Builds GetArticleByNidUseCase objects from two dependencies, a ProductRepository and an
 * AppCoroutineDispatchers; get() resolves both providers and passes them, in that order, to
 * newInstance and on to the constructor.
 */
package com.fenneren.domain.usecase.provider.deeplink;

import com.fenneren.base.util.AppCoroutineDispatchers;
import com.fenneren.domain.repository.product.product.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetArticleByNidUseCase_Factory implements Factory<GetArticleByNidUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<AppCoroutineDispatchers> dispatchersProvider;

  public GetArticleByNidUseCase_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetArticleByNidUseCase get() {
    // The repository provider is queried before the dispatchers provider, matching the argument
    // order of newInstance; each call creates a new use case.
    return newInstance(productRepositoryProvider.get(), dispatchersProvider.get());
  }

  public static GetArticleByNidUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    return new GetArticleByNidUseCase_Factory(productRepositoryProvider, dispatchersProvider);
  }

  /**
   * Parameter order must stay repository then dispatchers, as both get() and the use case
   * constructor rely on it.
   */
  public static GetArticleByNidUseCase newInstance(ProductRepository productRepository,
      AppCoroutineDispatchers dispatchers) {
    return new GetArticleByNidUseCase(productRepository, dispatchers);
  }
}
