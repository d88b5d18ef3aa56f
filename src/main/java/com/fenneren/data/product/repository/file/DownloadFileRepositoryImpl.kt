/*
 * Downloads a remote sound through the system DownloadManager and records it locally. download
 * queues the audio into the podcasts folder, then fetches the cover image and saves it through
 * FileManager. It then inserts a row marked running, holding the queue id and both file paths.
 * delete removes the row, the audio file and the saved image. The audio and image files are both
 * named after the download uid.
 */
package com.fenneren.data.product.repository.file

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.repository.product.file.FileManager
import com.fenneren.domain.repository.product.room.DownloadRepository
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class DownloadFileRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private var addDownload: DownloadRepository,
    private var deleteDownload: DownloadRepository,
    private var fileManager: FileManager,
) : DownloadFileRepository {

    /**
     * Holds the id returned by the last enqueue; it is -1 until the first download is queued and
     * is read back when the row is inserted.
     */
    private var downloadReference: Long = -1L

    override suspend fun download(downloadDto: Download) {
        // Only remote sounds are downloaded
        if (!downloadDto.soundUrl.contains("http")) {
            return
        }

        // The target path is <external podcasts dir>/<uid>.mp3, so uid 42 gives .../42.mp3; this
        // same path is later stored in the row.
        val outputFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)?.absolutePath
                    + "/" +
                    downloadDto.uid + ".mp3"
        )

        // The request shows a visible notification and writes to outputFile. enqueue starts the
        // transfer and returns its id, so it must run before the row below is built.
        DownloadManager.Request(Uri.parse(downloadDto.soundUrl))
            .apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setMimeType("audio/mp3")
                setDestinationUri(Uri.fromFile(outputFile))
                downloadReference =
                    (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                        .enqueue(this)
            }

        // The image fetch and the database insert do blocking I/O, so they run on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            val bitmap: Bitmap? = getBitmapFromURL(downloadDto.image)
            // A failed fetch passes a null bitmap, for which FileManagerImpl writes no file.
            fileManager.saveImage(bitmap, downloadDto.uid)
            // The stored image path appends .jpeg to getImageFile(uid), which matches the
            // <uid>.jpeg name that saveImage gives the bitmap.
            addDownload.insertDownloadedEdition(
                downloadDto.copy(
                    downloadId = downloadReference,
                    file = outputFile.absolutePath,
                    image = fileManager.getImageFile(downloadDto.uid).path + ".jpeg",
                    downloadStatus = DownloadManager.STATUS_RUNNING
                )
            )
        }
    }

    override suspend fun delete(uid: String, path: String) {
        withContext(Dispatchers.IO) {
            // Removes the row first, then the audio file if it still exists, then the <uid>.jpeg
            // image saved during download.
            deleteDownload.deleteDownloadedEditionByUid(uid)
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            fileManager.deleteFile("$uid.jpeg")
        }
    }

    /**
     * Opens an instrumented HTTP connection to src and decodes the response into a Bitmap. Any
     * IOException, including one from a malformed or null URL, yields null, and decodeStream also
     * returns null for data it cannot decode.
     */
    private suspend fun getBitmapFromURL(src: String?): Bitmap? {
        return try {
            val url = URL(src)
            val connection: HttpURLConnection =
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
}
