/*
 * Builds ResolveUrlRepositoryImpl objects for Dagger from four injected providers: a network
 * handler, a product DTO mapper, a YouTube DTO mapper and a logger. create only wraps the
 * providers. get asks each provider for a value at call time and passes the values, in constructor
 * order, to newInstance, which is the single place the constructor is called.
 */
package com.fenneren.data.product.repository.url;

import com.fenneren.base.util.DeviceNetworkHandler;
import com.fenneren.base.util.Logger;
import com.fenneren.data.product.mapper.ProductDtoMapper;
import com.fenneren.data.product.mapper.YouTubeDtoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResolveUrlRepositoryImpl_Factory implements Factory<ResolveUrlRepositoryImpl> {
  private final Provider<DeviceNetworkHandler> networkHandlerProvider;

  private final Provider<ProductDtoMapper> productDtoMapperProvider;

  private final Provider<YouTubeDtoMapper> mapperProvider;

  private final Provider<Logger> loggerProvider;

  public ResolveUrlRepositoryImpl_Factory(
      Provider<DeviceNetworkHandler> networkHandlerProvider,
      Provider<ProductDtoMapper> productDtoMapperProvider, Provider<YouTubeDtoMapper> mapperProvider,
      Provider<Logger> loggerProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.productDtoMapperProvider = productDtoMapperProvider;
    this.mapperProvider = mapperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ResolveUrlRepositoryImpl get() {
    // Each call pulls values from all four providers and returns a new repository. Nothing is
    // cached here, so any reuse depends on what the providers themselves return.
    return newInstance(networkHandlerProvider.get(), productDtoMapperProvider.get(), mapperProvider.get(), loggerProvider.get());
  }

  public static ResolveUrlRepositoryImpl_Factory create(
      Provider<DeviceNetworkHandler> networkHandlerProvider,
      Provider<ProductDtoMapper> productDtoMapperProvider, Provider<YouTubeDtoMapper> mapperProvider,
      Provider<Logger> loggerProvider) {
    return new ResolveUrlRepositoryImpl_Factory(networkHandlerProvider, productDtoMapperProvider, mapperProvider, loggerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the repository without going
   * through providers.
   */
  public static ResolveUrlRepositoryImpl newInstance(DeviceNetworkHandler networkHandler,
      ProductDtoMapper productDtoMapper, YouTubeDtoMapper mapper, Logger logger) {
    return new ResolveUrlRepositoryImpl(networkHandler, productDtoMapper, mapper, logger);
  }
}
