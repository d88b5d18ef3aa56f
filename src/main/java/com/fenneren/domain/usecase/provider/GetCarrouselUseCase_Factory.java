/*
 * Produces GetCarrouselUseCase objects backed by a ProductWithCarrouselRepository; the stored
 * provider is read in get() and its result passed to newInstance.
 */
package com.fenneren.domain.usecase.provider;

import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCarrouselUseCase_Factory implements Factory<GetCarrouselUseCase> {
  private final Provider<ProductWithCarrouselRepository> repositoryProvider;

  public GetCarrouselUseCase_Factory(
      Provider<ProductWithCarrouselRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCarrouselUseCase get() {
    // Each call constructs a fresh GetCarrouselUseCase; whether the repository inside it is shared
    // between calls depends on what the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetCarrouselUseCase_Factory create(
      Provider<ProductWithCarrouselRepository> repositoryProvider) {
    return new GetCarrouselUseCase_Factory(repositoryProvider);
  }

  public static GetCarrouselUseCase newInstance(ProductWithCarrouselRepository repository) {
    return new GetCarrouselUseCase(repository);
  }
}
