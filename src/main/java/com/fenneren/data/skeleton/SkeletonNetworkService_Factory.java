/*
 * Lets Dagger build SkeletonNetworkService from a Retrofit instance. create keeps the Retrofit
 * provider, and each get resolves it and constructs a new service.
 */
package com.fenneren.data.skeleton;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SkeletonNetworkService_Factory implements Factory<SkeletonNetworkService> {
  private final Provider<Retrofit> retrofitProvider;

  public SkeletonNetworkService_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SkeletonNetworkService get() {
    // Retrofit is fetched per call, so the service uses whichever instance the provider returns at
    // that time.
    return newInstance(retrofitProvider.get());
  }

  public static SkeletonNetworkService_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SkeletonNetworkService_Factory(retrofitProvider);
  }

  public static SkeletonNetworkService newInstance(Retrofit retrofit) {
    return new SkeletonNetworkService(retrofit);
  }
}
