package com.fenneren.list.light.detail.time;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeListViewModel_HiltModules {
  private TimeListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide() returns. Renaming or moving
     * TimeListViewModel needs both strings changed together.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenneren.list.light.detail.time.TimeListViewModel")
    public abstract ViewModel binds(TimeListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenneren.list.light.detail.time.TimeListViewModel";
    }
  }
}
