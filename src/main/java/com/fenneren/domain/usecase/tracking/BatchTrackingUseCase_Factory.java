/*
 * Creates BatchTrackingUseCase for Dagger from a Provider of BatchTrackingRepository kept in
 * fmmBatchTrackingProvider. create() only wraps the provider, and each get() resolves it and
 * passes the result to newInstance.
 */
package com.fenneren.domain.usecase.tracking;

import com.fenneren.domain.repository.tracking.BatchTrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchTrackingUseCase_Factory implements Factory<BatchTrackingUseCase> {
  private final Provider<BatchTrackingRepository> fmmBatchTrackingProvider;

  public BatchTrackingUseCase_Factory(
      Provider<BatchTrackingRepository> fmmBatchTrackingProvider) {
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
  }

  @Override
  public BatchTrackingUseCase get() {
    // Nothing is cached here, so every get() builds a new use case, and the repository it receives
    // depends on that provider's binding.
    return newInstance(fmmBatchTrackingProvider.get());
  }

  public static BatchTrackingUseCase_Factory create(
      Provider<BatchTrackingRepository> fmmBatchTrackingProvider) {
    return new BatchTrackingUseCase_Factory(fmmBatchTrackingProvider);
  }

  public static BatchTrackingUseCase newInstance(BatchTrackingRepository fmmBatchTracking) {
    return new BatchTrackingUseCase(fmmBatchTracking);
  }
}
