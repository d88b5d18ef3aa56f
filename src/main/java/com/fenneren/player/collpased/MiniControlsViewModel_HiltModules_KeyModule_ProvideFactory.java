/*
 * Supplies the key module's class-name string as a Factory; create always returns one shared
 * instance, and provide passes the string through a not-null check.
 */
package com.fenneren.player.collpased;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniControlsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MiniControlsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MiniControlsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the shared instance until create is first called.
   */
  private static final class InstanceHolder {
    private static final MiniControlsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MiniControlsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
