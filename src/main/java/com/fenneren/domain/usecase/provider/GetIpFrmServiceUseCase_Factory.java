/*
 * Builds GetIpFrmServiceUseCase objects that depend on a ResolveUrlRepository: get() takes one
 * repository from the provider field and passes it to the constructor through newInstance.
 */
package com.fenneren.domain.usecase.provider;

import com.fenneren.domain.repository.product.url.ResolveUrlRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIpFrmServiceUseCase_Factory implements Factory<GetIpFrmServiceUseCase> {
  private final Provider<ResolveUrlRepository> resolveUrlRepositoryProvider;

  public GetIpFrmServiceUseCase_Factory(
      Provider<ResolveUrlRepository> resolveUrlRepositoryProvider) {
    this.resolveUrlRepositoryProvider = resolveUrlRepositoryProvider;
  }

  @Override
  public GetIpFrmServiceUseCase get() {
    return newInstance(resolveUrlRepositoryProvider.get());
  }

  /**
   * create and the public constructor give the same result; create only wraps the provider, and
   * nothing is resolved until get() is called.
   */
  public static GetIpFrmServiceUseCase_Factory create(
      Provider<ResolveUrlRepository> resolveUrlRepositoryProvider) {
    return new GetIpFrmServiceUseCase_Factory(resolveUrlRepositoryProvider);
  }

  public static GetIpFrmServiceUseCase newInstance(ResolveUrlRepository resolveUrlRepository) {
    return new GetIpFrmServiceUseCase(resolveUrlRepository);
  }
}
