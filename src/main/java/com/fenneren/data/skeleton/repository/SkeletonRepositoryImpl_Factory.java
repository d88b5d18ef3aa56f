/*
 * Dagger factory for SkeletonRepositoryImpl, which takes five collaborators: a network handler,
 * SkeletonNetworkService, the skeleton-to-entity mapper, the skeleton cache data source and a
 * logger. create stores the five providers. get resolves all of them at call time and passes them
 * to newInstance in constructor order, and newInstance is the one place the constructor is
 * invoked.
 */
package com.fenneren.data.skeleton.repository;

import com.fenneren.base.util.DeviceNetworkHandler;
import com.fenneren.base.util.Logger;
import com.fenneren.data.skeleton.SkeletonNetworkService;
import com.fenneren.data.skeleton.mapper.SkeletonToEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkeletonRepositoryImpl_Factory implements Factory<SkeletonRepositoryImpl> {
  private final Provider<DeviceNetworkHandler> networkHandlerProvider;

  private final Provider<SkeletonNetworkService> retrofitNetworkProvider;

  private final Provider<SkeletonToEntityMapper> skeletonToEntityMapperProvider;

  /**
   * This factory does no caching of its own, so whether repositories share one cache depends
   * entirely on what this provider returns. SkeletonCacheDataSource_Factory.get by itself builds a
   * new data source per call.
   */
  private final Provider<SkeletonCacheDataSource> skeletonCacheDataSourceProvider;

  private final Provider<Logger> loggerProvider;

  public SkeletonRepositoryImpl_Factory(Provider<DeviceNetworkHandler> networkHandlerProvider,
      Provider<SkeletonNetworkService> retrofitNetworkProvider,
      Provider<SkeletonToEntityMapper> skeletonToEntityMapperProvider,
      Provider<SkeletonCacheDataSource> skeletonCacheDataSourceProvider,
      Provider<Logger> loggerProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.retrofitNetworkProvider = retrofitNetworkProvider;
    this.skeletonToEntityMapperProvider = skeletonToEntityMapperProvider;
    this.skeletonCacheDataSourceProvider = skeletonCacheDataSourceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SkeletonRepositoryImpl get() {
    // All five providers are called on every get, in argument order, so each call produces a
    // distinct repository wired to whatever instances the providers return at that moment.
    return newInstance(networkHandlerProvider.get(), retrofitNetworkProvider.get(), skeletonToEntityMapperProvider.get(), skeletonCacheDataSourceProvider.get(), loggerProvider.get());
  }

  public static SkeletonRepositoryImpl_Factory create(
      Provider<DeviceNetworkHandler> networkHandlerProvider,
      Provider<SkeletonNetworkService> retrofitNetworkProvider,
      Provider<SkeletonToEntityMapper> skeletonToEntityMapperProvider,
      Provider<SkeletonCacheDataSource> skeletonCacheDataSourceProvider,
      Provider<Logger> loggerProvider) {
    return new SkeletonRepositoryImpl_Factory(networkHandlerProvider, retrofitNetworkProvider, skeletonToEntityMapperProvider, skeletonCacheDataSourceProvider, loggerProvider);
  }

  public static SkeletonRepositoryImpl newInstance(DeviceNetworkHandler networkHandler,
      SkeletonNetworkService retrofitNetwork, SkeletonToEntityMapper skeletonToEntityMapper,
      SkeletonCacheDataSource skeletonCacheDataSource, Logger logger) {
    return new SkeletonRepositoryImpl(networkHandler, retrofitNetwork, skeletonToEntityMapper, skeletonCacheDataSource, logger);
  }
}
