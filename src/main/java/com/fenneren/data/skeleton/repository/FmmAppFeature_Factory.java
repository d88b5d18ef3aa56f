package com.fenneren.data.skeleton.repository;

import dagger.internal.Factory;

public final class FmmAppFeature_Factory implements Factory<FmmAppFeature> {
  @Override
  public FmmAppFeature get() {
    return newInstance();
  }

  /**
   * With no dependencies, one shared factory is enough. get() still builds a new FmmAppFeature
   * each time.
   */
  public static FmmAppFeature_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FmmAppFeature newInstance() {
    return new FmmAppFeature();
  }

  private static final class InstanceHolder {
    private static final FmmAppFeature_Factory INSTANCE = new FmmAppFeature_Factory();
  }
}
