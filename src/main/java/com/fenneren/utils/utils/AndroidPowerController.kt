/*
 * Decides whether high-resolution images may load, based on a stored image-resolution preference.
 * The preference is read through PreferencesManager on each call. Only the follow-system value
 * consults PowerManager and ConnectivityManager, both fetched once at construction.
 */
package com.fenneren.utils.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager

import androidx.core.content.ContextCompat
import androidx.core.net.ConnectivityManagerCompat

import com.fenneren.base.util.PowerController

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidPowerController @Inject constructor(
    @ApplicationContext context: Context,
    var preferencesManager: PreferencesManager
) : PowerController {

    /**
     * The non-null assertions make construction throw if either system service is unavailable.
     */
    private val powerManager: PowerManager = ContextCompat.getSystemService(context, PowerManager::class.java)!!
    private val connectivityManager: ConnectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

    override fun canFetchHighResolutionImages(): Boolean {
        val imgResolutionSavedPreferenceKey = preferencesManager.getSharedPreferences("KEY_IMG_RESOLUTION", "APP_LOAD_HIGHT_IMG")
        // A missing key defaults to the high value, and unknown values also return true, so only
        // the medium value or a restricted system returns false.
        return when(imgResolutionSavedPreferenceKey) {
            "APP_LOAD_HIGHT_IMG" -> true
            "APP_LOAD_MEDUIM_IMG" -> false
            "APP_LOAD_IMG_FOLLOW_SYSTEM" -> checkBatterySaveMode()
            else -> true
        }
    }

    /**
     * Returns false when battery saver is on or Data Saver restricts this app's background data.
     */
    private fun checkBatterySaveMode(): Boolean {
        val isPowerSaverModeOn = powerManager.isPowerSaveMode
        if (isPowerSaverModeOn) return false

        val isBackgroundRestricted = ConnectivityManagerCompat
            .getRestrictBackgroundStatus(
                connectivityManager
            ) == ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED
        if (isBackgroundRestricted) return false

        return true
    }
}
