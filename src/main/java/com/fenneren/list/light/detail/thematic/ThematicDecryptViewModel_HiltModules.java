/*
 * Registers ThematicDecryptViewModel with Hilt's view model lookup. KeyModule contributes the
 * class name to the key set of the activity-retained component. BindsModule binds the view model
 * into the ViewModel map under that same name in the view model component. Both strings must stay
 * identical to each other, otherwise the key set lists a view model that the map cannot supply.
 */
package com.fenneren.list.light.detail.thematic;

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

public final class ThematicDecryptViewModel_HiltModules {
  private ThematicDecryptViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.fenneren.list.light.detail.thematic.ThematicDecryptViewModel";
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.fenneren.list.light.detail.thematic.ThematicDecryptViewModel")
    public abstract ViewModel binds(ThematicDecryptViewModel vm);
  }
}
