/*
 * Turns the string stored under "APP_DARK_MODE" into an AppCompat default night mode and keeps the
 * two in step. On init it stores the system-following value if the key is absent, applies the
 * stored value once, then registers a listener. The mapping runs from the stored string to Theme,
 * then to a night-mode constant.
 */
package com.norderio.androidapp.appInitializers

import android.app.Application
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate

import com.fenneren.app.initializer.AppInitializer
import com.fenneren.utils.utils.PreferencesManager

import javax.inject.Inject

class PreferencesInitializer @Inject constructor(var preferencesManager: PreferencesManager): AppInitializer {
    enum class Theme {
        LIGHT, DARK, BATTERY_SAVER_ONLY, SYSTEM
    }

    private val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { _: SharedPreferences?, key: String? ->
            when (key) {
                "APP_DARK_MODE" -> {
                    updateUsingThemePreference()
                }
            }
        }

    override fun init(application: Application) {
        // Storing a value before the first apply means the read in updateUsingThemePreference
        // finds a string the mapping accepts.
        if(!preferencesManager.contains("APP_DARK_MODE")){
            preferencesManager.putSharedPreferences("APP_DARK_MODE", "APP_NIGHT_MODE_SYSTEM")
        }
        updateUsingThemePreference()
        // The listener is registered after the first apply. It re-applies the theme only when
        // "APP_DARK_MODE" changes and ignores every other key.
        preferencesManager.registerListener(listener)
    }

    /**
     * Any string outside the four known values, including the "" read default, throws
     * IllegalArgumentException out of init or the listener. For example,
     * "APP_NIGHT_MODE_BATTERY_SAVER" maps to BATTERY_SAVER_ONLY.
     */
    private fun getThemeForStorageValue(selectedTheme: String): Theme {
        return when {
            selectedTheme == "APP_NIGHT_MODE_DISABLE" -> {
                return Theme.LIGHT
            }
            selectedTheme == "APP_NIGHT_MODE_ENABLE" -> {
                Theme.DARK
            }
            selectedTheme == "APP_NIGHT_MODE_SYSTEM" -> {
                Theme.SYSTEM
            }
            selectedTheme == "APP_NIGHT_MODE_BATTERY_SAVER" -> {
                Theme.BATTERY_SAVER_ONLY
            }
            else -> {
                throw java.lang.IllegalArgumentException("Invalid preference values for theme")
            }
        }
    }

    /**
     * Applies the stored theme preference as the default night mode.
     */
    private fun updateUsingThemePreference() {
        val theme = getThemeForStorageValue(preferencesManager.getSharedPreferences("APP_DARK_MODE", ""))
        when(theme){
            Theme.DARK -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            Theme.LIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            Theme.SYSTEM -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            Theme.BATTERY_SAVER_ONLY -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }
}
