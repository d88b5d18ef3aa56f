/*
 * Stores and reads app preferences in a Jetpack DataStore and exposes each value as a Flow that
 * emits again whenever the store changes. Typed keys are read and written directly. Values with a
 * KSerializer are kept as JSON strings, and java.io.Serializable values as Base64 strings of
 * Java-serialized bytes, both under string keys. The serialized getters build on the optional
 * readers, which give Optional.None when decoding fails, and get then falls back to the default.
 */
package com.fenneren.data.product.repository.audio

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fenneren.base.extension.Optional
import com.fenneren.base.extension.some
import com.fenneren.data.product.utils.DEFAULT_JSON_FORMAT
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ObjectInputStream
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

class AudioPreferencesDataSource @Inject constructor(@ApplicationContext private val context: Context) {
    private val STORE_NAME = "app_preferences"

    @PublishedApi
    internal val json = DEFAULT_JSON_FORMAT

    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = STORE_NAME)

    fun <T> get(
        key: Preferences.Key<T>,
        defaultValue: T,
    ): Flow<T> {
        // Each emission of the store maps to the stored value, or to defaultValue when the key is
        // absent, so a missing key never surfaces as null.
        return context.dataStore.data.map {
            it[key] ?: defaultValue
        }
    }

    fun <T> optional(key: Preferences.Key<T>): Flow<Optional<T>> {
        return context.dataStore.data.map {
            it[key].some()
        }
    }

    suspend fun <T> save(
        key: Preferences.Key<T>,
        value: T,
    ) {
        // edit runs the block as one atomic transaction and suspends until the write is persisted.
        context.dataStore.edit { pref ->
            pref[key] = value
        }
    }

    suspend fun <T> remove(key: Preferences.Key<T>) {
        context.dataStore.edit { prefs ->
            prefs.remove(key)
        }
    }

    suspend fun <T> save(
        keyName: String,
        value: T,
        serializer: KSerializer<T>,
    ) {
        val key = stringPreferencesKey(keyName)
        // optional(keyName, serializer) later decodes this string with the same json instance, so
        // the serializer must match on both sides.
        val rawValue = json.encodeToString(serializer, value)
        save(key, rawValue)
    }

    fun <T> optional(
        keyName: String,
        serializer: KSerializer<T>,
    ): Flow<Optional<T>> {
        return optional(stringPreferencesKey(keyName)).map {
            try {
                if (it is Optional.Some) {
                    json.decodeFromString(serializer, it.value).some()
                } else {
                    Optional.None
                }
            } catch (e: SerializationException) {
                Optional.None
            }
        }
    }

    fun <T> get(
        keyName: String,
        serializer: KSerializer<T>,
        defaultValue: T,
    ): Flow<T> {
        return optional(keyName, serializer).map {
            if (it is Optional.None) defaultValue else it.value()
        }
    }

    suspend fun <T : Serializable> save(
        keyName: String,
        value: T,
    ) {
        val key = stringPreferencesKey(keyName)
        val rawValue = value.encodeAsBase64String()
        // checkNotNull throws IllegalStateException with the value in its message, so a failed
        // encoding aborts the save before anything is written.
        save(key, checkNotNull(rawValue) { "Failed to encode: $value" })
    }
}

// Outside the class: Dagger 2.49 under K2 kapt can't read the metadata of a reified member
// function of an @Inject class.
inline fun <reified T : Serializable> AudioPreferencesDataSource.optional(keyName: String): Flow<Optional<T>> {
    val key = stringPreferencesKey(keyName)
    return optional(key).map {
        if (it is Optional.Some) {
            // Stored as a Base64 string of the Java-serialized object
            try {
                val bytes = it.value.toByteArray()
                // The string's bytes are Base64-decoded and then read back as one Java object. Any
                // exception along the way gives Optional.None.
                val decodedBytes = Base64.decode(bytes, Base64.DEFAULT)
                val inputStream = ObjectInputStream(decodedBytes.inputStream())
                val value = inputStream.readObject()
                inputStream.close()
                (value as? T).some()
            } catch (e: Exception) {
                Optional.None
            }
        } else {
            Optional.None
        }
    }
}

inline fun <reified T : Serializable> AudioPreferencesDataSource.get(
    keyName: String,
    defaultValue: T,
): Flow<T> {
    // This resolves to the Base64 reader above, since no member optional takes a lone String key.
    return optional<T>(keyName).map {
        if (it is Optional.None) defaultValue else it.value()
    }
}
