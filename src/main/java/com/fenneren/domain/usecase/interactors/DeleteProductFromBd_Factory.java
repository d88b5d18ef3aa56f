/*
 * Supplies DeleteProductFromBd to Dagger, with the same single BookmarkRepository dependency as
 * the AddProductToBd factory. get() requests a repository each time and passes it through
 * newInstance to the constructor, so each get() returns a new object. create returns a new factory
 * around the given provider rather than caching one.
 */
package com.fenneren.domain.usecase.interactors;

import com.fenneren.domain.repository.product.room.BookmarkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteProductFromBd_Factory implements Factory<DeleteProductFromBd> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteProductFromBd_Factory(Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public DeleteProductFromBd get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static DeleteProductFromBd_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteProductFromBd_Factory(bookmarkRepositoryProvider);
  }

  public static DeleteProductFromBd newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteProductFromBd(bookmarkRepository);
  }
}
