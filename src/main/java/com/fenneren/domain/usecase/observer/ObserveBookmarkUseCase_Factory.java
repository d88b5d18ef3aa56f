/*
 * Builds ObserveBookmarkUseCase objects through Dagger's Factory interface: get() pulls a
 * BookmarkRepository from the stored provider and hands it to newInstance, which calls the
 * constructor.
 */
package com.fenneren.domain.usecase.observer;

import com.fenneren.domain.repository.product.room.BookmarkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveBookmarkUseCase_Factory implements Factory<ObserveBookmarkUseCase> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public ObserveBookmarkUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public ObserveBookmarkUseCase get() {
    // The provider is asked on every call, not at construction, so the repository is resolved
    // lazily and each call returns a new use case.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static ObserveBookmarkUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new ObserveBookmarkUseCase_Factory(bookmarkRepositoryProvider);
  }

  public static ObserveBookmarkUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new ObserveBookmarkUseCase(bookmarkRepository);
  }
}
