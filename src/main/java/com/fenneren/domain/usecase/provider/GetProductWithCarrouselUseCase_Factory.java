/*
 * Supplies GetProductWithCarrouselUseCase objects: the factory keeps a
 * ProductWithCarrouselRepository provider, and get() fetches a repository from it and builds the
 * use case through newInstance.
 */
package com.fenneren.domain.usecase.provider;

import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductWithCarrouselUseCase_Factory implements Factory<GetProductWithCarrouselUseCase> {
  private final Provider<ProductWithCarrouselRepository> repositoryProvider;

  public GetProductWithCarrouselUseCase_Factory(
      Provider<ProductWithCarrouselRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProductWithCarrouselUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetProductWithCarrouselUseCase_Factory create(
      Provider<ProductWithCarrouselRepository> repositoryProvider) {
    return new GetProductWithCarrouselUseCase_Factory(repositoryProvider);
  }

  /**
   * Takes an already resolved repository rather than a provider, so it works where the repository
   * is at hand; it is the one place here that calls the constructor.
   */
  public static GetProductWithCarrouselUseCase newInstance(
      ProductWithCarrouselRepository repository) {
    return new GetProductWithCarrouselUseCase(repository);
  }
}
