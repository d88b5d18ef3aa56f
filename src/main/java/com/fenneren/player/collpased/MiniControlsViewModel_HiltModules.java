/*
 * Registers MiniControlsViewModel with Hilt through two modules keyed by its fully qualified class
 * name: one puts the view model into the view-model map, the other puts the name into the key set,
 * so both strings must stay identical.
 */
package com.fenneren.player.collpased;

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

public final class MiniControlsViewModel_HiltModules {
  private MiniControlsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.fenneren.player.collpased.MiniControlsViewModel")
    public abstract ViewModel binds(MiniControlsViewModel vm);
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
      return "com.fenneren.player.collpased.MiniControlsViewModel";
    }
  }
}
