/*
 * Adapts the download DAO to the domain DownloadRepository. Reads come back as flows whose dtos
 * are converted to Download objects by wrapping flow classes. Writes and deletes pass straight
 * through, and only inserts convert a Download into its dto first.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.base.util.Logger
import com.fenneren.data.product.mapper.toDto
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.repository.product.room.DownloadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Repository over [DownloadDao]: converts the database dtos into [Download]s (and back)
 * before handing them to the caller.
 */
class DownloadRepositoryImpl @Inject constructor(
    private val downloadDao: DownloadDao,
    val logger: Logger
) : DownloadRepository {

    /**
     * Each list the DAO emits for this status is mapped element by element to Download, so an
     * empty result arrives as an empty list.
     */
    override fun getDownloadedEditionByStatus(status: Int): Flow<List<Download>> {
        return DownloadedEditionByStatusFlow(downloadDao.getDownloadedEditionByStatus(downloadStatus = status))
    }

    /**
     * A null emission, meaning no row matched, is forwarded as null rather than dropped.
     */
    override fun findDownloadedEditionByUid(uid: String): Flow<Download?> {
        return DownloadedEditionByUidFlow(downloadDao.findDownloadedEditionByUid(uid = uid))
    }

    override fun insertDownloadedEdition(downloadDto: Download): Long {
        return downloadDao.insertDownloadedEdition(downloadDto.toDto())
    }

    override fun updateDownloadedEdition(downloadId: Long, status: Int): Int {
        return downloadDao.updateDownloadedEdition(downloadId, status)
    }

    override fun deleteAllDownloadedEdition() {
        downloadDao.deleteAllDownloadedEdition()
    }

    override fun deleteDownloadedEditionByUid(uid: String) {
        downloadDao.deleteDownloadedEditionByUid(uid)
    }

    override fun deleteDownloadedEditionByDownloadRef(downloadId: Long) {
        downloadDao.deleteDownloadedEditionByDownloadRef(downloadId)
    }

    override fun getNbDownload(): Flow<Int> {
        return downloadDao.getNbDownloaded()
    }

    override suspend fun updateDownloadedProgression(uid: String, progression: Float, position: Long) {
        downloadDao.updateDownloadedProgression(uid, progression, position)
    }
}
