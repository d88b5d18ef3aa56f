/*
 * Builds ChartBeatTrackingRepositoryImpl objects for Dagger from three Providers that the
 * constructor stores. Each get() call asks every provider for a value, in the order app feature,
 * logger, app info, and passes them to newInstance, which calls the constructor directly. create
 * is a static wrapper around the constructor.
 */
package com.fenneren.data.tracking.chartBeat;

import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppFeature;
import com.fenneren.base.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartBeatTrackingRepositoryImpl_Factory implements Factory<ChartBeatTrackingRepositoryImpl> {
  private final Provider<AppFeature> appFeatureProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FmmInfo> appInfoProvider;

  public ChartBeatTrackingRepositoryImpl_Factory(Provider<AppFeature> appFeatureProvider,
      Provider<Logger> loggerProvider, Provider<FmmInfo> appInfoProvider) {
    this.appFeatureProvider = appFeatureProvider;
    this.loggerProvider = loggerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ChartBeatTrackingRepositoryImpl get() {
    // The providers are queried on every call rather than once, so whether the dependencies are
    // shared between repositories depends on each Provider, not on this factory.
    return newInstance(appFeatureProvider.get(), loggerProvider.get(), appInfoProvider.get());
  }

  public static ChartBeatTrackingRepositoryImpl_Factory create(
      Provider<AppFeature> appFeatureProvider, Provider<Logger> loggerProvider,
      Provider<FmmInfo> appInfoProvider) {
    return new ChartBeatTrackingRepositoryImpl_Factory(appFeatureProvider, loggerProvider, appInfoProvider);
  }

  public static ChartBeatTrackingRepositoryImpl newInstance(AppFeature appFeature, Logger logger,
      FmmInfo appInfo) {
    return new ChartBeatTrackingRepositoryImpl(appFeature, logger, appInfo);
  }
}
