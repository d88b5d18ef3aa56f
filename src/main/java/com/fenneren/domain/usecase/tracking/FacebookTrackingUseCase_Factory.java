/*
 * Produces FacebookTrackingUseCase instances. The stored Provider of FacebookTrack is resolved on
 * each get(), and the result goes to the use case constructor through newInstance.
 */
package com.fenneren.domain.usecase.tracking;

import com.fenneren.domain.repository.tracking.FacebookTrack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookTrackingUseCase_Factory implements Factory<FacebookTrackingUseCase> {
  private final Provider<FacebookTrack> facebookTrackProvider;

  public FacebookTrackingUseCase_Factory(Provider<FacebookTrack> facebookTrackProvider) {
    this.facebookTrackProvider = facebookTrackProvider;
  }

  @Override
  public FacebookTrackingUseCase get() {
    return newInstance(facebookTrackProvider.get());
  }

  /**
   * Wraps the given provider in a new factory without calling it, so nothing is resolved until
   * get().
   */
  public static FacebookTrackingUseCase_Factory create(
      Provider<FacebookTrack> facebookTrackProvider) {
    return new FacebookTrackingUseCase_Factory(facebookTrackProvider);
  }

  public static FacebookTrackingUseCase newInstance(FacebookTrack facebookTrack) {
    return new FacebookTrackingUseCase(facebookTrack);
  }
}
