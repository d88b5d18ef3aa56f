/*
 * Checks FmmAppPreferences over a PreferencesManager built on the Robolectric application, using
 * an AppInfo for the chosen app name. The tests cover reading values back through the property and
 * the getter, keeping each app's file separate, storing the language, and the first-start ads
 * check.
 */
package com.fenneren.utils.utils

import org.robolectric.RuntimeEnvironment
import com.fenneren.base.AppInfo
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.util.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FmmAppPreferencesTest {
    /**
     * Each call builds new objects, so the tests share only what has been stored.
     */
    private fun preferences(appName: AppName): AppPreference {
        val info = AppInfo(appName, false, "id", false, "http://127.0.0.1:8090/", "token", "sub", "at", "cb", "env", "batch", "didomi", "fr")
        return FmmAppPreferences(PreferencesManager(RuntimeEnvironment.getApplication(), FmmInfo { info }))
    }

    @Test
    fun valuesSetAreReadBackInEitherForm() {
        val prefs = preferences(AppName.RFI)
        // This default must hold before anything is set.
        assertEquals("f24-v3-get-contents-by-tag-slug", prefs.productByTagSlugBase)
        prefs.productByTagSlugBase = "slug-base"
        prefs.setJingleUrl("http://127.0.0.1:8090/jingle.mp3")
        // Values set through the property and through the setter must read back the same through
        // the getter and the property.
        assertEquals("slug-base", prefs.getProductByTagSlugBase())
        assertEquals("http://127.0.0.1:8090/jingle.mp3", prefs.jingleUrl)
    }

    @Test
    fun eachAppKeepsItsOwnFile() {
        preferences(AppName.RFI).jingleUrl = "jingle"
        // MCD must not see RFI's value, and an unset jingle reads as "".
        assertEquals("", preferences(AppName.MCD).jingleUrl)
    }

    @Test
    fun onlyUpperCaseChineseIsStoredAsCn() {
        val prefs = preferences(AppName.PODCAST)
        // "ZH" must be stored as "cn", while "zh" is kept unchanged.
        prefs.setLanguage("ZH")
        assertEquals("cn", prefs.appLanguage)
        prefs.setLanguage("zh")
        assertEquals("zh", prefs.appLanguage)
    }

    @Test
    fun adsFirstStartOnlyAsksWhetherAChoiceWasStored() {
        val prefs = preferences(AppName.F24)
        // This is false until a choice is stored. Storing false still makes it true.
        assertFalse(prefs.canShowAdsFirstStart())
        prefs.setCanShowAds(false)
        assertTrue(prefs.canShowAdsFirstStart())
    }
}
