/*
 * Supplies ObserveDownloadUseCase objects: create wraps a DownloadRepository provider in this
 * factory, and get() resolves that provider and passes the repository to newInstance.
 */
package com.fenneren.domain.usecase.observer;

import com.fenneren.domain.repository.product.room.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveDownloadUseCase_Factory implements Factory<ObserveDownloadUseCase> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public ObserveDownloadUseCase_Factory(Provider<DownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public ObserveDownloadUseCase get() {
    return newInstance(downloadRepositoryProvider.get());
  }

  public static ObserveDownloadUseCase_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    return new ObserveDownloadUseCase_Factory(downloadRepositoryProvider);
  }

  /**
   * Being static, newInstance lets a caller that already holds a DownloadRepository build the use
   * case directly, without going through the provider.
   */
  public static ObserveDownloadUseCase newInstance(DownloadRepository downloadRepository) {
    return new ObserveDownloadUseCase(downloadRepository);
  }
}
