/*
 * Registers FullControlViewModel with Hilt using two modules keyed by its fully qualified class
 * name: the binds module, installed in the view-model component, puts the view model into the
 * view-model map, and the key module, installed in the activity-retained component, puts the name
 * into the key set.
 */
package com.fenneren.player.expended;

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

public final class FullControlViewModel_HiltModules {
  private FullControlViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.fenneren.player.expended.FullControlViewModel")
    public abstract ViewModel binds(FullControlViewModel vm);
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
      // Must equal the @StringKey value on the binds method character for character.
      return "com.fenneren.player.expended.FullControlViewModel";
    }
  }
}
