/*
 * Exposes the ThematicDecryptViewModel key string as a Dagger factory. get() and provide() both
 * return KeyModule.provide(), checked non-null by checkNotNullFromProvides. With no state to hold,
 * create() returns the single instance built when InstanceHolder is first loaded.
 */
package com.fenneren.list.light.detail.thematic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThematicDecryptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ThematicDecryptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ThematicDecryptViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ThematicDecryptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThematicDecryptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
