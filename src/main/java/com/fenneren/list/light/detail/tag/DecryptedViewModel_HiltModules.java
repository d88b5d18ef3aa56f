package com.fenneren.list.light.detail.tag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers DecryptedViewModel by its fully qualified name. The KeyModule string and the StringKey
 * must match each other and the class name.
 */
public final class DecryptedViewModel_HiltModules {
  private DecryptedViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenneren.list.light.detail.tag.DecryptedViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key must equal the name KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenneren.list.light.detail.tag.DecryptedViewModel")
    public abstract ViewModel binds(DecryptedViewModel vm);
  }
}
