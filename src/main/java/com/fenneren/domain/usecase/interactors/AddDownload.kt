/*
 * Use case that inserts a Download through DownloadRepository on the IO dispatcher.
 */
package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.models.products.Download
import com.fenneren.domain.repository.product.room.DownloadRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddDownload @Inject constructor(
    private val bookmarkRepository: DownloadRepository
) {

    /**
     * Returns the Long from the repository insert, and withContext moves the call off the caller's
     * thread.
     */
    suspend fun insert(downloadDto: Download): Long = withContext(Dispatchers.IO) {
        bookmarkRepository.insertDownloadedEdition(downloadDto)
    }
}
