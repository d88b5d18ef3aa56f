/*
 * Robolectric tests that build AppInitializers holding only the PreferencesInitializer, run init
 * on the test application and read AppCompatDelegate's default night mode. They check that init
 * applies the saved dayNightMode and that later writes to the preference take effect at once, with
 * no further init, through what the initializer registered.
 */
package com.fenneren.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.fenneren.app.initializer.AppInitializers
import com.norderio.androidapp.appInitializers.PreferencesInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The dark mode setting: applied by the initializer set that FmmApplication runs, and again on each change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DarkModeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The test writes through this preferences object while the initializer gets the other half of
     * appPreferences(app); both read the same stored values.
     */
    private val preferences = appPreferences(app).second

    // Held like FmmApplication holds them: the preferences keep their listeners weakly.
    private val initializers = AppInitializers(setOf(PreferencesInitializer(appPreferences(app).first)))

    @Test
    fun startFollowsTheSystemThenEachSavedChoiceIsApplied() {
        initializers.init(app)
        // With nothing saved the preference reads as the system value, and night mode follows the
        // system.
        assertEquals(PrefConstants.PREF_VALUE_NIGHT_MODE_SYSTEM, preferences.dayNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // No init between these writes: each assignment alone changes the default night mode,
        // which holds only while the initializer's listener is still reachable.
        preferences.dayNightMode = PrefConstants.PREF_VALUE_NIGHT_MODE_ENABLE
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        preferences.dayNightMode = PrefConstants.PREF_VALUE_NIGHT_MODE_BATTERY_SAVER
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun savedChoiceIsKeptAtTheNextStart() {
        // Saved before init runs, so this checks that init reads the stored value instead of a
        // default.
        preferences.dayNightMode = PrefConstants.PREF_VALUE_NIGHT_MODE_DISABLE
        initializers.init(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
