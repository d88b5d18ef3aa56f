/*
 * Robolectric tests of LocaleManager.getContextWithLocale: a language is saved through the app
 * preferences, then a context is built and the first locale and layout direction of its
 * configuration are read.
 */
package com.fenneren.app

import android.app.Application
import android.view.View
import com.fenneren.app.utils.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The saved language applied at start (FmmApplication.attachBaseContext builds this LocaleManager). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null language saves nothing, so the manager sees whatever is already stored.
     */
    private fun localeAfterSaving(language: String?) = run {
        if (language != null) appPreferences(app).second.setLanguage(language)
        LocaleManager(app, PrefConstants.APP_PREFERENCES).getContextWithLocale(app).resources.configuration
    }

    @Test
    fun languageSavedBySettingsIsAppliedToTheContext() {
        val configuration = localeAfterSaving("es")
        assertEquals("es", configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_LTR, configuration.layoutDirection)
    }

    @Test
    fun noSavedLanguageKeepsTheContext() {
        // assertSame: with no saved language the very same context object comes back.
        assertSame(app, LocaleManager(app, PrefConstants.APP_PREFERENCES).getContextWithLocale(app))
    }

    @Test
    fun brazilianAndRightToLeftLanguages() {
        // The saved code br becomes language pt with country BR, and ar turns the layout
        // right-to-left.
        val brazil = localeAfterSaving("br").locales[0]
        assertEquals("pt" to "BR", brazil.language to brazil.country)
        assertEquals(View.LAYOUT_DIRECTION_RTL, localeAfterSaving("ar").layoutDirection)
    }
}
