package com.fenneren.player.collpased;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MiniControlsViewModel_HiltModules {
  private MiniControlsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the view model's fully qualified class name, package spelling
     * included, and must match the string KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenneren.player.collpased.MiniControlsViewModel")
    public abstract ViewModel binds(MiniControlsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenneren.player.collpased.MiniControlsViewModel";
    }
  }
}
