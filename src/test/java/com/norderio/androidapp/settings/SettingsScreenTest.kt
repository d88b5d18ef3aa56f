/*
 * Renders SettingsScreen in a Robolectric ComponentActivity and finds rows by their shown text in
 * the Compose semantics tree. It fires their click actions, then checks the saved preferences, the
 * app-wide night mode and the privacy callback. appPreferences gives a pair: the first part feeds
 * PreferencesInitializer, and the second goes to the screen and is read by the assertions. The
 * initializers run before any content is set.
 */
package com.norderio.androidapp.settings

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenneren.app.PrefConstants
import com.fenneren.app.appPreferences
import com.fenneren.app.initializer.AppInitializers
import com.norderio.androidapp.appInitializers.PreferencesInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen: a dark mode or image quality picked there is saved, and the dark mode applied. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    /**
     * setup takes the activity through create, start and resume, so setContent can attach a
     * composition to it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val prefs = appPreferences(activity.application)
    private var privacyShown = 0

    // Held like FmmApplication holds its initializers: the preferences keep their listeners weakly.
    private val initializers = AppInitializers(setOf(PreferencesInitializer(prefs.first)))

    private fun nodes(view: View): List<SemanticsNode> = when {
        // The unmerged tree keeps a text node separate from the clickable row around it. That is
        // why tap walks up to the ancestor that owns OnClick.
        view is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Taps the row that shows this text. */
    private fun tap(text: String) {
        // first throws NoSuchElementException when no node shows exactly this text.
        var node: SemanticsNode? = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work the click posted on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choicesAreSavedAndDarkModeApplied() {
        initializers.init(activity.application)
        activity.setContent { SettingsScreen(prefs.second, onBack = {}, showPrivacy = { privacyShown++ }) }
        shadowOf(Looper.getMainLooper()).idle()

        tap("Sombre")
        assertEquals(PrefConstants.PREF_VALUE_NIGHT_MODE_ENABLE, prefs.second.dayNightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        tap("Basse résolution (images plus légères)")
        assertEquals(PrefConstants.PREF_VALUE_LOAD_LOW_IMG, prefs.second.appImgRes)
        tap("Gérer mes choix")
        assertEquals(1, privacyShown)
    }
}
