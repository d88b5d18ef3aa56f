/*
 * Reads the saved language on every access. getContextWithLocale then builds a context whose
 * configuration carries that locale, and also changes the process default locale and the resources
 * of the context passed in.
 */
package com.fenneren.app.utils

import android.content.Context
import android.content.res.Configuration
import com.fenneren.app.PrefConstants
import java.util.Locale

/**
 * Applies the language saved under language_key in the preferences file prefFileName (the file
 * PreferencesManager writes with setNewLanguage) to a context. With nothing saved, the context
 * keeps the system language.
 */
class LocaleManager(context: Context, private val prefFileName: String) {

    /**
     * Keeps the application context where there is one, so the manager holds no shorter-lived
     * context.
     */
    private val appContext: Context = context.applicationContext ?: context

    /** The saved language, e.g. "fr", "en" or "br" for Brazilian Portuguese; null when none is saved. */
    val language: String?
        get() = appContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
            .getString(PrefConstants.PREF_KEY_LANGUAGE, null)
            ?.takeIf { it.isNotBlank() }

    fun getContextWithLocale(context: Context): Context {
        // The language getter has already turned blank values into null, so blank and missing both
        // return the context untouched here.
        val locale = language?.let { toLocale(it) } ?: return context
        // Locale.setDefault is JVM-wide, so number and date formatting across the whole process
        // follows the saved language from here on.
        Locale.setDefault(locale)
        // Works on a copy, so the resources' own configuration object is only changed through
        // updateConfiguration.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Layout direction follows the locale, so a right-to-left language would mirror layouts.
        configuration.setLayoutDirection(locale)
        // The context's own resources follow too, for callers that keep using it.
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Any case of "br" or "bra" maps to pt-BR; every other code becomes a language-only locale,
     * e.g. "EN" gives Locale("en").
     */
    private fun toLocale(language: String): Locale = when (language.lowercase(Locale.ROOT)) {
        // PreferencesManager stores a Brazilian device locale as "br".
        "br", "bra" -> Locale("pt", "BR")
        else -> Locale(language.lowercase(Locale.ROOT))
    }
}
