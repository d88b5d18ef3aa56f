/*
 * Supplies SkeletonToEntityMapper to Dagger, giving each new mapper the AppPreference the stored
 * provider returns when get is called. create only stores the provider, and newInstance is the
 * single constructor call.
 */
package com.fenneren.data.skeleton.mapper;

import com.fenneren.base.util.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkeletonToEntityMapper_Factory implements Factory<SkeletonToEntityMapper> {
  private final Provider<AppPreference> appPreferenceProvider;

  public SkeletonToEntityMapper_Factory(Provider<AppPreference> appPreferenceProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public SkeletonToEntityMapper get() {
    // Builds a new mapper on each call, bound to the preference object the provider returns now.
    return newInstance(appPreferenceProvider.get());
  }

  public static SkeletonToEntityMapper_Factory create(
      Provider<AppPreference> appPreferenceProvider) {
    return new SkeletonToEntityMapper_Factory(appPreferenceProvider);
  }

  public static SkeletonToEntityMapper newInstance(AppPreference appPreference) {
    return new SkeletonToEntityMapper(appPreference);
  }
}
