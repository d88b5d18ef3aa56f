/*
 * Dagger factory for FacebookTrackImpl, which needs no dependencies, so every get() and
 * newInstance() call constructs a new object with the no-argument constructor.
 */
package com.fenneren.data.tracking.facebook;

import dagger.internal.Factory;

public final class FacebookTrackImpl_Factory implements Factory<FacebookTrackImpl> {
  @Override
  public FacebookTrackImpl get() {
    return newInstance();
  }

  public static FacebookTrackImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacebookTrackImpl newInstance() {
    return new FacebookTrackImpl();
  }

  /**
   * The JVM initializes this holder once, when create() first reads INSTANCE, so every create()
   * caller shares one factory.
   */
  private static final class InstanceHolder {
    private static final FacebookTrackImpl_Factory INSTANCE = new FacebookTrackImpl_Factory();
  }
}
