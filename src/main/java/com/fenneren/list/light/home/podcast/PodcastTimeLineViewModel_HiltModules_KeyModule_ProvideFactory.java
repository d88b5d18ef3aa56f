/*
 * Exposes KeyModule's view model key as a Dagger Factory, with get() and the static provide() both
 * delegating to KeyModule.provide().
 */
package com.fenneren.list.light.home.podcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastTimeLineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastTimeLineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared factory, created lazily by the holder class on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(PodcastTimeLineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PodcastTimeLineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastTimeLineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
