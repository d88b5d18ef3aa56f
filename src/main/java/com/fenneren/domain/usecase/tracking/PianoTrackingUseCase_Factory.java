/*
 * Supplies PianoTrackingUseCase to Dagger, the same type DownloadViewModel_Factory requests as its
 * tracking dependency. The factory keeps a Provider of PianoTrackingRepository, and get() resolves
 * it and builds the use case through newInstance.
 */
package com.fenneren.domain.usecase.tracking;

import com.fenneren.domain.repository.tracking.PianoTrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PianoTrackingUseCase_Factory implements Factory<PianoTrackingUseCase> {
  private final Provider<PianoTrackingRepository> pianoTrackingRepositoryProvider;

  public PianoTrackingUseCase_Factory(
      Provider<PianoTrackingRepository> pianoTrackingRepositoryProvider) {
    this.pianoTrackingRepositoryProvider = pianoTrackingRepositoryProvider;
  }

  @Override
  public PianoTrackingUseCase get() {
    // A fresh use case is constructed per call, with the repository resolved at that moment rather
    // than when the factory was created.
    return newInstance(pianoTrackingRepositoryProvider.get());
  }

  public static PianoTrackingUseCase_Factory create(
      Provider<PianoTrackingRepository> pianoTrackingRepositoryProvider) {
    return new PianoTrackingUseCase_Factory(pianoTrackingRepositoryProvider);
  }

  public static PianoTrackingUseCase newInstance(
      PianoTrackingRepository pianoTrackingRepository) {
    return new PianoTrackingUseCase(pianoTrackingRepository);
  }
}
