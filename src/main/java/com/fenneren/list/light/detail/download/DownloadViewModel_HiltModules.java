package com.fenneren.list.light.detail.download;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadViewModel_HiltModules {
  private DownloadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule provides must stay identical. Both spell out this class's
     * full name, so renaming or moving DownloadViewModel means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenneren.list.light.detail.download.DownloadViewModel")
    public abstract ViewModel binds(DownloadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenneren.list.light.detail.download.DownloadViewModel";
    }
  }
}
