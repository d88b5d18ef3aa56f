/*
 * Registers ShowsSearchViewModel with Hilt's view model lookup through two Dagger modules sharing
 * one string key, the class's fully qualified name. BindsModule maps that key to the view model in
 * the ViewModel component, and KeyModule adds it to a key set in the activity-retained component.
 */
package com.fenneren.list.light.home.search.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShowsSearchViewModel_HiltModules {
  private ShowsSearchViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete type as ViewModel under the class-name key; changing the package or class
     * name requires updating this string.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.fenneren.list.light.home.search.search.ShowsSearchViewModel")
    public abstract ViewModel binds(ShowsSearchViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the map key above exactly.
      return "com.fenneren.list.light.home.search.search.ShowsSearchViewModel";
    }
  }
}
