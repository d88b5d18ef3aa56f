package com.fenneren.domain.repository.product.file

import android.graphics.Bitmap
import java.io.File

/**
 * Images are stored under a guid and read back by fileName. The bitmap overload of saveImage
 * suspends and the url overload does not. getImageFile always returns a File object, and that File
 * may point to nothing, so check isSavedToStorage first.
 */
interface FileManager {

   /**
    * Check if image exist into local storage
    * @param fileName
    * @return Boolean
    */
   fun isSavedToStorage(fileName: String): Boolean


   /**
    * Save image to local storage
    * @param url
    * @param guid
    */
   fun saveImage(url: String, guid: String)


   /**
    * Save image to local storage
    * @param bitmap
    * @param guid
    */
   suspend fun saveImage(bitmap: Bitmap?, guid: String)

   /**
    * Read into local storage and return File if exits
    * @param fileName
    * @return File
    */
   fun getImageFile(fileName: String): File

   /**
    * Delete File from local storage
    * @param fileName
    */
   fun deleteFile(fileName: String)


}
