/*
 * Builds BatchTrackingRepositoryImpl for Dagger from a logger and an FmmInfo app-information
 * object. create keeps both providers, and get resolves them at call time and forwards them to
 * newInstance, so each get yields a new repository.
 */
package com.fenneren.data.tracking.batch;

import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchTrackingRepositoryImpl_Factory implements Factory<BatchTrackingRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FmmInfo> appInfoProvider;

  public BatchTrackingRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<FmmInfo> appInfoProvider) {
    this.loggerProvider = loggerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public BatchTrackingRepositoryImpl get() {
    return newInstance(loggerProvider.get(), appInfoProvider.get());
  }

  public static BatchTrackingRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<FmmInfo> appInfoProvider) {
    return new BatchTrackingRepositoryImpl_Factory(loggerProvider, appInfoProvider);
  }

  /**
   * Argument order is logger then appInfo, matching the constructor, and get passes the provider
   * values in the same order.
   */
  public static BatchTrackingRepositoryImpl newInstance(Logger logger, FmmInfo appInfo) {
    return new BatchTrackingRepositoryImpl(logger, appInfo);
  }
}
