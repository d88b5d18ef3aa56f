/*
 * Forwards download queries unchanged to the injected DownloadRepository; every method, including
 * the count, returns a Flow for callers to collect.
 */
package com.fenneren.domain.usecase.observer

import com.fenneren.domain.models.products.Download
import com.fenneren.domain.repository.product.room.DownloadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveDownloadUseCase @Inject constructor(
    private val downloadRepository: DownloadRepository
) {

    /**
     * status is passed through as a raw Int with no checking here.
     */
    fun provideDownloadedEditionByStatus(status: Int): Flow<List<Download>> =
        downloadRepository.getDownloadedEditionByStatus(status)

    fun provideNbDownload(): Flow<Int> = downloadRepository.getNbDownload()

    /**
     * The nullable element type lets the Flow carry null when no row matches uid.
     */
    fun findDownloadedEditionByUid(uid: String): Flow<Download?> =
        downloadRepository.findDownloadedEditionByUid(uid)

}
