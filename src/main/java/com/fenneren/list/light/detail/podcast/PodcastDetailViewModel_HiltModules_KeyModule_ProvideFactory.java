/*
 * Supplies the detail view model's key string through Dagger's Factory interface from one shared
 * instance. Both get() and the static provide() return KeyModule.provide() after a not-null check.
 */
package com.fenneren.list.light.detail.podcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only when create() is first called, which builds the
    // instance lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PodcastDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PodcastDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
