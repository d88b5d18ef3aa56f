/*
 * Manages image files kept in an app-private fmm/files folder under filesDir. Every lookup
 * resolves its name against that folder and creates the folder when it is missing. The bitmap save
 * writes a full-quality JPEG named <name>.jpeg and asks the media scanner to index it, while
 * lookups and deletes take the name exactly as given.
 */
package com.fenneren.data.product.repository.file

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.fenneren.domain.repository.product.file.FileManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class FileManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : FileManager {

    /**
     * Broadcasts a media scan request for the file's URI once the file is written.
     */
    private fun scanFile(file: File, context: Context) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            data = Uri.fromFile(file)
            context.sendBroadcast(this)
        }
    }

    /**
     * No extension is added here, so callers pass or append .jpeg themselves to match saved
     * images.
     */
    override fun getImageFile(fileName: String): File {
        return File(getPermanentDir(context), fileName)
    }

    override fun isSavedToStorage(fileName: String): Boolean {
        return getImageFile(fileName).exists()
    }

    /**
     * File.delete returns false for a missing file and that result is ignored, so deleting the
     * same name twice does nothing more.
     */
    override fun deleteFile(fileName: String) {
        getImageFile(fileName).delete()
    }

    /**
     * Creates the folder and any missing parents on first use; each call builds a new File object.
     */
    private fun getPermanentDir(context: Context): File {
        return File(context.filesDir, "fmm/files").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun saveBitmapToStorage(bitmap: Bitmap?, fileName: String, context: Context): Boolean {
        // A null bitmap skips all writing and falls through to return false.
        bitmap?.let {
            val outputFile = File(getPermanentDir(context), "$fileName.jpeg")

            // Any existing image with this name is removed first, so the new bitmap replaces it.
            if (outputFile.exists()) {
                outputFile.delete()
            }

            try {
                val out = FileOutputStream(outputFile)
                // Quality 100 is the highest JPEG quality setting.
                it.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()

                scanFile(outputFile, context)

                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }

    /**
     * The success flag from saveBitmapToStorage is dropped, so callers cannot tell whether the
     * image was written.
     */
    override suspend fun saveImage(bitmap: Bitmap?, guid: String) {
        saveBitmapToStorage(bitmap, guid, context)
    }

    override fun saveImage(url: String, guid: String) {
        // No-op
    }
}
