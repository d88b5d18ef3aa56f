/*
 * Presents KeyModule's view model key string as a Dagger Factory; get() and the static provide()
 * both defer to KeyModule.provide().
 */
package com.fenneren.list.light.home.search.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowsSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShowsSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ShowsSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShowsSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowsSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
