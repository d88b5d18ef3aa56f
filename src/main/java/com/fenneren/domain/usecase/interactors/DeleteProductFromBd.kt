/*
 * Use case that forwards single deletions by id and bulk deletion to BookmarkRepository, with no
 * dispatcher switch.
 */
package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.repository.product.room.BookmarkRepository

import javax.inject.Inject

class DeleteProductFromBd @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {

    fun delete(id: String) = bookmarkRepository.delete(id)

    fun deleteAll() = bookmarkRepository.deleteAll()
}
