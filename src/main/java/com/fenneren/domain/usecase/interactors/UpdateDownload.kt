package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.repository.product.room.DownloadRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDownload @Inject constructor(
    private val repository: DownloadRepository
) {
    suspend fun update(downloadId: Long, status: Int) = withContext(Dispatchers.IO) {
        // Status is passed by name, so it cannot be swapped with the Long id.
        repository.updateDownloadedEdition(downloadId, status = status)
    }
}
