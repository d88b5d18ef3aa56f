/*
 * Supplies TvCarrouselRepositoryImpl to Dagger, wiring it to a URL-resolving repository, a product
 * repository and coroutine dispatchers. create captures the providers, and they are only
 * dereferenced inside get, which forwards the three resolved values, in that order, to
 * newInstance.
 */
package com.fenneren.data.product.repository.url;

import com.fenneren.base.util.AppCoroutineDispatchers;
import com.fenneren.domain.repository.product.product.ProductRepository;
import com.fenneren.domain.repository.product.url.ResolveUrlRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvCarrouselRepositoryImpl_Factory implements Factory<TvCarrouselRepositoryImpl> {
  /**
   * Typed as the ResolveUrlRepository interface, so the repository receives whichever
   * implementation the graph binds to that interface. This factory names no concrete class.
   */
  private final Provider<ResolveUrlRepository> wsUrlRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<AppCoroutineDispatchers> dispatchersProvider;

  public TvCarrouselRepositoryImpl_Factory(
      Provider<ResolveUrlRepository> wsUrlRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    this.wsUrlRepositoryProvider = wsUrlRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public TvCarrouselRepositoryImpl get() {
    // Returns a new repository on each call. The three dependencies are fetched at this moment,
    // not when the factory was created.
    return newInstance(wsUrlRepositoryProvider.get(), productRepositoryProvider.get(), dispatchersProvider.get());
  }

  public static TvCarrouselRepositoryImpl_Factory create(
      Provider<ResolveUrlRepository> wsUrlRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppCoroutineDispatchers> dispatchersProvider) {
    return new TvCarrouselRepositoryImpl_Factory(wsUrlRepositoryProvider, productRepositoryProvider, dispatchersProvider);
  }

  public static TvCarrouselRepositoryImpl newInstance(ResolveUrlRepository wsUrlRepository,
      ProductRepository productRepository, AppCoroutineDispatchers dispatchers) {
    return new TvCarrouselRepositoryImpl(wsUrlRepository, productRepository, dispatchers);
  }
}
