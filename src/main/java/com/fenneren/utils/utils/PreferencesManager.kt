/*
 * Stores and reads typed values in a per-app SharedPreferences file chosen from the injected app
 * info, and also reads a separate language setting and two consent strings from other files. The
 * get and set operators route through getSharedPreferences and putSharedPreferences. These use the
 * native typed accessors for Long, String, Int, Boolean and Float and fall back to a
 * Java-serialized, URL-encoded string for any other type. A key must therefore be read back with a
 * default of the same type it was written with.
 */
package com.fenneren.utils.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import javax.inject.Inject

class PreferencesManager @Inject constructor(
    @ApplicationContext private val context: Context, private val appInfo: FmmInfo
) {
    /**
     * The default value also decides which typed accessor is used. For example, pm["count", 0]
     * reads an Int, so a key written as a Long must be read with a Long default.
     */
    operator fun <T : Any> get(key: String, default: T): T {
        return getSharedPreferences(key, default)
    }

    operator fun <T> set(key: String, value: T?) {
        putSharedPreferences(key, value)
    }

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        getPref().registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Dispatches on the runtime type of the default. For other types the default is itself
     * serialized, so a missing key deserializes back to a value equal to the default. A stored
     * null String returns "" rather than the default.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSharedPreferences(name: String, o: T): T = with(getPref()) {
        when (o) {
            is Long -> getLong(name, o)
            is String -> getString(name, o) ?: ""
            is Int -> getInt(name, o)
            is Boolean -> getBoolean(name, o)
            is Float -> getFloat(name, o)
            else -> {
                // Other types are stored as a serialized string
                deSerialization<T>(getString(name, serialize(o)) ?: "")
            }
        } as T
    }

    /**
     * A null value matches none of the typed branches, so it is stored as a serialized null
     * string. apply() updates the in-memory values at once and writes to disk asynchronously.
     */
    fun <T> putSharedPreferences(name: String, value: T?) = with(getPref()) {
        when (value) {
            is Long -> edit().putLong(name, value)
            is String -> edit().putString(name, value)
            is Int -> edit().putInt(name, value)
            is Boolean -> edit().putBoolean(name, value)
            is Float -> edit().putFloat(name, value)
            else -> edit().putString(name, serialize(value))
        }.apply()
    }

    // Java-serializes the object, reads the bytes as ISO-8859-1 and URL-encodes the result
    @Throws(IOException::class)
    private fun serialize(obj: Any?): String {
        val serOut = ByteArrayOutputStream()
        val objOut = ObjectOutputStream(serOut)
        objOut.writeObject(obj)
        val serObj = URLEncoder.encode(serOut.toString("ISO-8859-1"), "UTF-8")
        objOut.close()
        serOut.close()
        return serObj
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun <A> deSerialization(str: String): A {
        val stringDecode = URLDecoder.decode(str, "UTF-8")
        // This must use the same charset as serialize: ISO-8859-1 maps each char back to exactly
        // one byte, which restores the serialized stream unchanged.
        val byteArray: ByteArray = stringDecode.toByteArray(charset = Charset.forName("ISO-8859-1"))
        val serIn = ByteArrayInputStream(byteArray)
        val objIn = ObjectInputStream(serIn)
        // The cast is unchecked because A is erased, so a stored object of another type fails with
        // ClassCastException only where the caller uses the result.
        val data: A = objIn.readObject() as A
        objIn.close()
        serIn.close()
        return data
    }

    operator fun contains(key: String): Boolean {
        return getPref().contains(key)
    }

    // Each app has its own preferences file
    private fun getPref(): SharedPreferences {
        // The when is exhaustive over AppName; for example, RFI gives the file rfi_preferences.
        // Every typed get, set, contains and registerListener call shares this file.
        val fileName = when (appInfo.appInfo.appName) {
            AppName.F24 -> "f24"
            AppName.RFI -> "rfi"
            AppName.PODCAST -> "rfiPodcast"
            AppName.MCD -> "mcd"
        }

        return context.getSharedPreferences("${fileName}_preferences", Context.MODE_PRIVATE)
    }

    val languagePref: String
        get() {
            // This is the fallback when no language is saved: a Brazilian locale yields BR, and
            // any other locale yields its upper-cased language code, e.g. fr-FR gives FR.
            val languageCountry: String =
                if (getLocale(context.resources)?.country == "BR") "BR" else getLocaleLanguage(
                    context.resources
                )
            // Reads from the file named _preferences, not the per-app file, and lower-cases the
            // result, so pt-BR ends as br and fr-FR as fr.
            return (context.getSharedPreferences("_preferences", Context.MODE_PRIVATE)
                .getString("language_key", languageCountry) ?: languageCountry).lowercase(Locale.ROOT)
        }

    /**
     * Writes the same file and key that languagePref reads.
     */
    fun setNewLanguage(language: String) {
        context.getSharedPreferences("_preferences", Context.MODE_PRIVATE).edit()
            .putString("language_key", language).apply()
    }

    private fun getLocale(res: Resources): Locale? {
        val config = res.configuration
        // From API N the first entry of the locale list is used; earlier versions only expose the
        // single locale field.
        return if (isAtLeastVersion(Build.VERSION_CODES.N)) config.locales[0] else config.locale
    }

    private fun getLocaleLanguage(res: Resources): String {
        val config = res.configuration
        return if (isAtLeastVersion(Build.VERSION_CODES.N)) config.locales[0].language.uppercase(
            Locale.getDefault()
        ) else config.locale.language.uppercase(Locale.getDefault())
    }

    /**
     * Reads the TCF consent string from the package-named preferences file and returns an empty
     * string when the key is absent.
     */
    fun getIabConsent(): String {
        return context.getSharedPreferences(
            "${context.packageName}_preferences", Context.MODE_PRIVATE
        ).getString("IABTCF_TCString", "") ?: ""
    }

    /**
     * Uses the same file as getIabConsent, for the additional consent string, and is also empty
     * when absent.
     */
    fun getIAbtcfAddTlConsent(): String {
        return context.getSharedPreferences(
            "${context.packageName}_preferences", Context.MODE_PRIVATE
        ).getString("IABTCF_AddtlConsent", "") ?: ""
    }

    private fun isAtLeastVersion(version: Int) = Build.VERSION.SDK_INT >= version
}
