/*
 * Supplies PianoTrackingRepositoryImpl to Dagger from an AppPreference provider and an FmmInfo
 * provider. get() pulls one value from each, the preference first, and hands them to newInstance,
 * which calls the constructor. newInstance can also be called directly with ready objects, and
 * create just wraps the factory constructor.
 */
package com.fenneren.data.tracking.piano;

import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PianoTrackingRepositoryImpl_Factory implements Factory<PianoTrackingRepositoryImpl> {
  private final Provider<AppPreference> prefManagerProvider;

  private final Provider<FmmInfo> appInfoProvider;

  public PianoTrackingRepositoryImpl_Factory(Provider<AppPreference> prefManagerProvider,
      Provider<FmmInfo> appInfoProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public PianoTrackingRepositoryImpl get() {
    return newInstance(prefManagerProvider.get(), appInfoProvider.get());
  }

  public static PianoTrackingRepositoryImpl_Factory create(
      Provider<AppPreference> prefManagerProvider, Provider<FmmInfo> appInfoProvider) {
    return new PianoTrackingRepositoryImpl_Factory(prefManagerProvider, appInfoProvider);
  }

  public static PianoTrackingRepositoryImpl newInstance(AppPreference prefManager, FmmInfo appInfo) {
    return new PianoTrackingRepositoryImpl(prefManager, appInfo);
  }
}
