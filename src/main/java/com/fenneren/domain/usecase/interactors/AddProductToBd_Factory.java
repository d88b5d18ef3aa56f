/*
 * Supplies AddProductToBd to Dagger from a single BookmarkRepository provider. Each get() call
 * fetches a repository and passes it to newInstance, so every request yields a new AddProductToBd,
 * while whether the repository is shared follows the provider's own scope. create and newInstance
 * let wiring code skip the instance methods.
 */
package com.fenneren.domain.usecase.interactors;

import com.fenneren.domain.repository.product.room.BookmarkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddProductToBd_Factory implements Factory<AddProductToBd> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public AddProductToBd_Factory(Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public AddProductToBd get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static AddProductToBd_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new AddProductToBd_Factory(bookmarkRepositoryProvider);
  }

  public static AddProductToBd newInstance(BookmarkRepository bookmarkRepository) {
    return new AddProductToBd(bookmarkRepository);
  }
}
