package com.fenneren.list.light.detail.thematic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers ThematicDecryptViewModel under its fully qualified name. If the class is moved or
 * renamed, both the KeyModule string and the StringKey must be updated together.
 */
public final class ThematicDecryptViewModel_HiltModules {
  private ThematicDecryptViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenneren.list.light.detail.thematic.ThematicDecryptViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key must equal the string KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenneren.list.light.detail.thematic.ThematicDecryptViewModel")
    public abstract ViewModel binds(ThematicDecryptViewModel vm);
  }
}
