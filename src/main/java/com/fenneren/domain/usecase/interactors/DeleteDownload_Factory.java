/*
 * Supplies DeleteDownload to Dagger from a DownloadRepository provider held in the only field.
 * get() fetches one repository per call and builds a fresh DeleteDownload through newInstance,
 * which just calls the constructor. The static create method wraps the factory constructor so
 * component code can obtain the factory.
 */
package com.fenneren.domain.usecase.interactors;

import com.fenneren.domain.repository.product.room.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteDownload_Factory implements Factory<DeleteDownload> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public DeleteDownload_Factory(Provider<DownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public DeleteDownload get() {
    return newInstance(downloadRepositoryProvider.get());
  }

  public static DeleteDownload_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    return new DeleteDownload_Factory(downloadRepositoryProvider);
  }

  public static DeleteDownload newInstance(DownloadRepository downloadRepository) {
    return new DeleteDownload(downloadRepository);
  }
}
