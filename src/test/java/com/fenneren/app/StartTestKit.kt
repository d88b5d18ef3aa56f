/*
 * Builds the preference objects the app uses, for tests that need them: a PreferencesManager made
 * from podcast app info, paired with an FmmAppPreferences wrapped around that same manager
 * instance.
 */
package com.fenneren.app

import android.content.Context
import com.fenneren.base.AppInfo
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.utils.utils.FmmAppPreferences
import com.fenneren.utils.utils.PreferencesManager

/** The app's preferences as the program builds them (PreferencesManager over the podcast app's file). */
fun appPreferences(context: Context): Pair<PreferencesManager, FmmAppPreferences> {
    val info = FmmInfo { AppInfo(AppName.PODCAST, false, "skeleton", false, "http://127.0.0.1:8090/", "local", "", "", "", "", "", "", "fr") }
    val manager = PreferencesManager(context, info)
    return manager to FmmAppPreferences(manager)
}
