package com.norderio.androidapp

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.fenneren.app.initializer.AppInitializers
import com.fenneren.app.utils.LocaleManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * Hilt injects fields during super.onCreate(), so initializers is usable only after that call. The
 * annotation names the base class that Hilt_FmmApplication extends (no Hilt Gradle plugin here).
 */
@HiltAndroidApp(Application::class)
class FmmApplication : Hilt_FmmApplication() {

    @Inject
    lateinit var initializers: AppInitializers

    override fun onCreate() {
        super.onCreate()

        initializers.init(this)
    }

    companion object {
        var localeManager: LocaleManager? = null
    }

    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before injection, so LocaleManager is built by hand.
        // "_preferences" must match the file PreferencesManager reads language_key from.
        localeManager = LocaleManager(base, "_preferences")
        super.attachBaseContext(localeManager!!.getContextWithLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the saved locale after a configuration change. The returned context is not
        // used.
        localeManager?.getContextWithLocale(this)
    }

}
