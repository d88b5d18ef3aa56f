/*
 * Hands the TimeListViewModel key string from KeyModule to the injection graph through one
 * stateless, shared factory.
 */
package com.fenneren.list.light.detail.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call, so the single instance is created lazily and made
    // thread-safe by class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimeListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TimeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
