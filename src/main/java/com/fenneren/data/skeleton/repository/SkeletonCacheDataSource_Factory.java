/*
 * Factory for SkeletonCacheDataSource, whose constructor takes no arguments. create hands out one
 * shared factory object, while get and newInstance still build a new data source on every call.
 */
package com.fenneren.data.skeleton.repository;

import dagger.internal.Factory;

public final class SkeletonCacheDataSource_Factory implements Factory<SkeletonCacheDataSource> {
  @Override
  public SkeletonCacheDataSource get() {
    return newInstance();
  }

  public static SkeletonCacheDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SkeletonCacheDataSource newInstance() {
    return new SkeletonCacheDataSource();
  }

  /**
   * Holder class: the JVM initialises INSTANCE the first time create reads it. Class
   * initialisation runs once, even under concurrent first calls, so no locking is needed.
   */
  private static final class InstanceHolder {
    private static final SkeletonCacheDataSource_Factory INSTANCE = new SkeletonCacheDataSource_Factory();
  }
}
