/*
 * Registers PodcastTimeLineViewModel with Hilt's view model lookup through two Dagger modules that
 * share one string key, the class's fully qualified name. BindsModule maps that key to the view
 * model in the ViewModel component, and KeyModule adds it to a key set in the activity-retained
 * component.
 */
package com.fenneren.list.light.home.podcast;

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

public final class PodcastTimeLineViewModel_HiltModules {
  private PodcastTimeLineViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete type as ViewModel under the class-name key; moving or renaming the class
     * requires changing this string.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.fenneren.list.light.home.podcast.PodcastTimeLineViewModel")
    public abstract ViewModel binds(PodcastTimeLineViewModel vm);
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
      // Must match the key above exactly, or the map entry and key set disagree.
      return "com.fenneren.list.light.home.podcast.PodcastTimeLineViewModel";
    }
  }
}
