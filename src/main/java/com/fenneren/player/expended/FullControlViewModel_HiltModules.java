package com.fenneren.player.expended;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FullControlViewModel_HiltModules {
  private FullControlViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal this view model's fully qualified class name and match the string
     * KeyModule provides, or the binding cannot be found.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenneren.player.expended.FullControlViewModel")
    public abstract ViewModel binds(FullControlViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenneren.player.expended.FullControlViewModel";
    }
  }
}
