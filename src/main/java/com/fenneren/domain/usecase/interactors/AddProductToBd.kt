/*
 * Use case that forwards Product inserts and uid-keyed updates to BookmarkRepository.
 */
package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.room.BookmarkRepository

import javax.inject.Inject

class AddProductToBd @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {

    /**
     * There is no withContext here, so threading is left to the caller or the repository.
     */
    fun insert(product: Product) = bookmarkRepository.insert(product)

    fun update(uid: String, product: Product) = bookmarkRepository.update(uid, product)
}
