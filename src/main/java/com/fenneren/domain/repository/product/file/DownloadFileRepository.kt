package com.fenneren.domain.repository.product.file

import com.fenneren.domain.models.products.Download

/**
 * delete takes the uid and the file path separately. Keep both taken from the same Download, or
 * the row and the file can drift apart.
 */
interface DownloadFileRepository {

    /**
     * Download podcast and save it into local storage
     * If the album doesn't exist create it
     * @param downloadDto
     */
    suspend fun download(
        downloadDto: Download
    )

    /**
     * Delete podcast from local storage
     * @param uid
     * @param path
     */
    suspend fun delete(uid: String, path: String)

}
