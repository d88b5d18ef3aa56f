/*
 * Converts Serializable objects to Base64 text and back through Java object serialization, so
 * objects can be kept as plain strings.
 */
package com.fenneren.data.product.repository.audio

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Reverses encodeAsBase64String: it decodes the Base64 text, reads one object from the bytes, and
 * returns that object cast to T. It returns null when the object is not a T; the reified T lets
 * the cast check the real type.
 */
inline fun <reified T> String.decodeAsBase64Object(): T? {
    Base64.decode(this.toByteArray(), Base64.DEFAULT).let {
        ByteArrayInputStream(it).let {
            ObjectInputStream(it).let {
                val intermediaryObject = it.readObject()
                it.close()
                return intermediaryObject as? T
            }
        }
    }
}

fun Serializable.encodeAsBase64String(): String {
    ByteArrayOutputStream().let { byteStream ->
        ObjectOutputStream(byteStream).let {
            it.writeObject(this)
            // Closing the object stream first flushes its buffer, so the byte array holds the
            // whole object before it is encoded.
            it.close()
            return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
        }
    }
}
