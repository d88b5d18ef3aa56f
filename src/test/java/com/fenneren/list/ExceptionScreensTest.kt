/*
 * Renders the offline and error screens alone in a `ComponentActivity`. It checks that each one
 * shows its message string and that tapping its action calls the retry lambda exactly once. `show`
 * composes the content and drains the main looper, so texts can be read right away.
 */
package com.fenneren.list

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.fenneren.list.light.home.ErrorScreen
import com.fenneren.list.light.home.OfflineScreen
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application
import org.robolectric.annotation.Config

// the jobs of these screens need no part of the app's Application
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ExceptionScreensTest {

    /**
     * The looper is idled after `setContent`, so composition has finished before the caller reads
     * texts or clicks.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun offlineScreenExplainsAndRetries() {
        // A local counter that the retry lambda increments. After exactly one click it must read
        // 1.
        var retries = 0
        val activity = show { OfflineScreen { retries++ } }
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.error_description)))
        Screen.click(activity, activity.getString(R.string.error_action))
        assertEquals(1, retries)
    }

    @Test
    fun errorScreenRetries() {
        var retries = 0
        val activity = show { ErrorScreen { retries++ } }
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.error_ws)))
        Screen.click(activity, activity.getString(R.string.retry))
        assertEquals(1, retries)
    }
}
