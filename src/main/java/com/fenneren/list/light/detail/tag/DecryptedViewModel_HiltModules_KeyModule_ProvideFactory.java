/*
 * Supplies the DecryptedViewModel key string as a Dagger factory by delegating to
 * KeyModule.provide() and rejecting a null result through checkNotNullFromProvides. The factory
 * keeps no state, so create() always hands back the one shared instance held by the lazily loaded
 * InstanceHolder.
 */
package com.fenneren.list.light.detail.tag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DecryptedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DecryptedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DecryptedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DecryptedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DecryptedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
