package com.fenneren.domain.repository.product.room

import com.fenneren.domain.models.products.Download
import kotlinx.coroutines.flow.Flow

/**
 * Rows carry two keys: uid for the podcast and a Long downloadId for the download itself.
 * updateDownloadedEdition and deleteDownloadedEditionByDownloadRef use downloadId, and the other
 * methods use uid. status is a plain Int. findDownloadedEditionByUid can emit null. Only
 * updateDownloadedProgression suspends.
 */
interface DownloadRepository {

    /**
     * Save A downloaded podcast in local data base
     * @param downloadDto 
     * @return Long
     */
    fun insertDownloadedEdition(downloadDto: Download): Long


    /**
     * Get the downloaded podcast by uid
     * @param uid 
     * @return Flow<Download>
     */
    fun findDownloadedEditionByUid(uid: String): Flow<Download?>


    /**
     * Get downloaded media by status
     * @param status 
     * @return Flow<List<Download>>
     */
    fun getDownloadedEditionByStatus(status: Int): Flow<List<Download>>


    /**
     * Update downloaded media in local data base
     * @param downloadId
     * @param status
     * @return Int
     */
    fun updateDownloadedEdition(downloadId: Long, status: Int): Int


    /**
     * Update the progression of the downloaded media
     * @param uid
     * @param progression
     * @param position
     */
    suspend fun updateDownloadedProgression(uid: String, progression: Float, position : Long)

    /**
     * Get the number of downloaded medias
     * @return Flow<Int>
     */
    fun getNbDownload(): Flow<Int>

    /**
     * Delete all downloaded medias
     */
    fun deleteAllDownloadedEdition()


    /**
     * Delete downloaded for a particular media
     * @param uid 
     */
    fun deleteDownloadedEditionByUid(uid: String)


    /**
     * Delete downloaded media
     * @param downloadId 
     */
    fun deleteDownloadedEditionByDownloadRef(downloadId: Long)
}
