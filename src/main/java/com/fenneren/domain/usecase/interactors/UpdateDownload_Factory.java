/*
 * Supplies UpdateDownload to Dagger from a DownloadRepository provider, the same dependency type
 * as the DeleteDownload factory. get() fetches a repository on every call and passes it through
 * newInstance to the UpdateDownload constructor. create is a static shorthand for building the
 * factory.
 */
package com.fenneren.domain.usecase.interactors;

import com.fenneren.domain.repository.product.room.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDownload_Factory implements Factory<UpdateDownload> {
  private final Provider<DownloadRepository> repositoryProvider;

  public UpdateDownload_Factory(Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateDownload get() {
    return newInstance(repositoryProvider.get());
  }

  public static UpdateDownload_Factory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new UpdateDownload_Factory(repositoryProvider);
  }

  public static UpdateDownload newInstance(DownloadRepository repository) {
    return new UpdateDownload(repository);
  }
}
