/*
 * Passes bookmark reads straight to the injected BookmarkRepository with no extra logic; three
 * calls return Flows for callers to collect.
 */
package com.fenneren.domain.usecase.observer

import com.fenneren.domain.models.products.Bookmark
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.room.BookmarkRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveBookmarkUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {

    fun provideAllBookmarks(): Flow<List<Product>> = bookmarkRepository.provideAllBookmark()

    /**
     * Unlike its siblings this returns a plain Int, so the count is read once per call and never
     * updates afterwards.
     */
    fun provideNbElement(): Int = bookmarkRepository.provideNbBookMark()

    fun provideByUID(uid: String): Flow<Bookmark?> = bookmarkRepository.getByUID(uid)

    fun isExist(uid: String): Flow<Boolean> = bookmarkRepository.ifExist(uid)

}
