/*
 * Starts the app against StubServer and accepts the consent notice. It then sends three links to
 * the running HomeActivity and checks the screen each one opens. The link helper passes the intent
 * to onNewIntent and runs the screen for 2 s.
 */
package com.norderio.androidapp.home

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Links that arrive while the app runs (HomeActivity is singleTask, so through onNewIntent) open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class DeepLinkJobsTest {

    @Test
    fun linksThatArriveWhileTheAppRunsOpenTheirScreens() {
        val server = StubServer.start()
        try {
            var home = Screen.await(Screen.startLauncher(), "NEWS SHOW", Duration.ofSeconds(15))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // The library link must show the subscriptions text.
            home = link(home, "library")
            Screen.assertShows(home, "Mes abonnements")
            home = link(home, "show/2001")
            Screen.assertShows(home, "S'abonner")
            // An article link must leave the shown texts the same as on the show page.
            val shown = Screen.texts(home)
            assertEquals(shown, Screen.texts(link(home, "article/1")))
        } finally {
            Screen.closeAll()
            server.close()
        }
    }

    /** Android's part: a link for the running singleTask activity reaches its onNewIntent. */
    private fun link(home: Activity, path: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/$path"))
        // The intent goes to onNewIntent on the running activity, as it would for a singleTask
        // activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, intent)
        return Screen.run(home, Duration.ofSeconds(2))
    }
}
