/*
 * Creates YoutubeRepositoryImpl instances for Dagger from a device network handler and a logger.
 * get resolves both providers on each call and hands them to newInstance, so every call yields a
 * separate repository object.
 */
package com.fenneren.data.product.repository.url;

import com.fenneren.base.util.DeviceNetworkHandler;
import com.fenneren.base.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YoutubeRepositoryImpl_Factory implements Factory<YoutubeRepositoryImpl> {
  private final Provider<DeviceNetworkHandler> networkHandlerProvider;

  private final Provider<Logger> loggerProvider;

  public YoutubeRepositoryImpl_Factory(Provider<DeviceNetworkHandler> networkHandlerProvider,
      Provider<Logger> loggerProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public YoutubeRepositoryImpl get() {
    return newInstance(networkHandlerProvider.get(), loggerProvider.get());
  }

  public static YoutubeRepositoryImpl_Factory create(
      Provider<DeviceNetworkHandler> networkHandlerProvider, Provider<Logger> loggerProvider) {
    return new YoutubeRepositoryImpl_Factory(networkHandlerProvider, loggerProvider);
  }

  /**
   * Static path for when both dependencies are already in hand: it takes no providers and resolves
   * nothing itself.
   */
  public static YoutubeRepositoryImpl newInstance(DeviceNetworkHandler networkHandler,
      Logger logger) {
    return new YoutubeRepositoryImpl(networkHandler, logger);
  }
}
