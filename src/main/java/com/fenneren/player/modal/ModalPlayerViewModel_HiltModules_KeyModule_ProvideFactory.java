/*
 * Exposes the key module's class-name string as a Factory; get and provide return it after a
 * not-null check, and create always returns one shared instance.
 */
package com.fenneren.player.modal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModalPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModalPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ModalPlayerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance is built on first access through create.
   */
  private static final class InstanceHolder {
    private static final ModalPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModalPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
