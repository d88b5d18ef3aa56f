/*
 * Registers PodcastDetailViewModel with Hilt's view model lookup in two halves that share one
 * class-name key. BindsModule binds the instance into a ViewModel map inside the ViewModel
 * component. KeyModule contributes the key to a set in the activity-retained component. The two
 * strings must match, or the key set and the map disagree.
 */
package com.fenneren.list.light.detail.podcast;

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

public final class PodcastDetailViewModel_HiltModules {
  private PodcastDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.fenneren.list.light.detail.podcast.PodcastDetailViewModel")
    public abstract ViewModel binds(PodcastDetailViewModel vm);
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
      return "com.fenneren.list.light.detail.podcast.PodcastDetailViewModel";
    }
  }
}
