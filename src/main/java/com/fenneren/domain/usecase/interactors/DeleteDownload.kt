/*
 * Use case that deletes downloaded editions on the IO dispatcher, either by uid string or by the
 * Long download reference.
 */
package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.repository.product.room.DownloadRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDownload @Inject constructor(
    private val downloadRepository: DownloadRepository
) {

    suspend fun delete(uid: String) =
        withContext(Dispatchers.IO) {
            downloadRepository.deleteDownloadedEditionByUid(uid)
        }

    /**
     * Takes the download id, a different key from the uid that delete takes.
     */
    suspend fun deleteByDownloadId(downloadId: Long) =
        withContext(Dispatchers.IO) {
            downloadRepository.deleteDownloadedEditionByDownloadRef(downloadId)
        }
}
