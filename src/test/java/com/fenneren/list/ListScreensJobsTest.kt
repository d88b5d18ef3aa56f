/*
 * Runs the launcher activity against a `StubServer` and walks the list screens by their visible
 * texts, using the `Screen` helpers. Every step waits for a text before acting, because the
 * screens load over the network and compose asynchronously. The server and every opened activity
 * are closed in `finally`, even when an assertion fails. `opened`, `back` and `nextClickable`
 * package the waiting and tapping that the long walk repeats.
 */
package com.fenneren.list

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The list screens as a user reaches them in the running app, with the replacement server's
 * content: from the podcasts tab the thematic list, the grid of shows, the time list and the
 * "Decrypted" tag list; on a show's page subscribe, share and download (Android's DownloadManager
 * part played here: the download ends and its broadcast is sent); then the library with the
 * subscription and the downloaded list; the show search; the podcasts tab's settings icon and
 * language sheet. A tall screen keeps every carousel of the tab composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ListScreensJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listScreensThroughTheApp() {
        // The server starts before the launcher, so the first requests already reach it.
        val server = StubServer.start()
        // the user has let the app store audio
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        try {
            // The first screen can take longer to appear, hence a 15-second wait instead of the 10
            // seconds used by `await`.
            var screen = Screen.await(Screen.startLauncher(), "The week decrypted", Duration.ofSeconds(15))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits for each carousel title in turn, so all three sections are composed before
            // they are checked.
            screen = await(await(screen, "World and culture"), "How long have you got?")
            Screen.assertShows(screen, "Themes", "Every show", "Decrypted")

            Screen.click(screen, "World and culture")
            screen = opened(screen, "Latest news")
            screen = back(screen, "Themes")

            Screen.click(screen, "Every show")
            screen = opened(screen, "CULTURE CLUB")
            screen = back(screen, "Themes")

            // This section is opened by tapping its first tile, since the tile sits just after the
            // title in the node list.
            Screen.tap(nextClickable(screen, "How long have you got?"))
            screen = opened(screen, "Morning news bulletin")
            screen = back(screen, "Themes")

            Screen.click(screen, "The week decrypted")
            screen = opened(screen, "Evening news bulletin")
            Screen.assertShows(screen, "The week decrypted", "Morning news bulletin")
            screen = back(screen, "Themes")

            Screen.click(screen, "NEWS SHOW")
            // The show's page is reached when its subscribe button appears. Pressing it changes
            // the label to "Se désabonner".
            screen = opened(screen, "S'abonner")
            Screen.click(screen, "S'abonner")
            screen = await(screen, "Se désabonner")
            // Earlier sent intents are cleared, so `single()` sees only the share.
            Screen.SENT.clear()
            Screen.click(screen, "Partager")
            screen = Screen.run(screen, Duration.ofSeconds(1))
            // The share opens a chooser; the actual send intent is nested inside it as
            // `EXTRA_INTENT`.
            val shared = Screen.SENT.single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!, shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/site/news-show"))

            Screen.click(screen, "Télécharger")
            val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
            screen = Screen.run(screen, Duration.ofSeconds(2))
            // Exactly one download request is made for the episode.
            assertEquals(1, manager.requestCount)
            // The request id is not known in advance, so the first id in 0..10 that has a request
            // is used.
            val id = (0L..10L).first { manager.getRequest(it) != null }
            assertTrue(shadowOf(manager.getRequest(id)).uri.toString().endsWith("/audio/5001.mp3"))
            // Android's part: the download ends and DownloadManager says so.
            shadowOf(manager.getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
            // Marking the request successful and sending the completion broadcast is what makes
            // the page show "Supprimer".
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            screen = await(screen, "Supprimer")

            Screen.click(screen, "Library")
            screen = await(screen, "Mes abonnements")
            // the subscription's cell, under its title, shows the show's name
            val library = Screen.texts(screen)
            // The text right after the "Mes abonnements" heading must be the subscribed show's
            // name.
            assertEquals(library.toString(), "NEWS SHOW", library[library.indexOf("Mes abonnements") + 1])
            Screen.assertShows(screen, "1 Téléchargements")
            Screen.click(screen, "1 Téléchargements")
            screen = await(screen, "Morning news bulletin")
            // The downloads list holds only the downloaded episode, not the other bulletin.
            assertTrue(Screen.texts(screen).toString(), !Screen.texts(screen).contains("Evening news bulletin"))

            // the search tab's field opens the show search, which searches as the user types
            Screen.click(screen, "Search")
            screen = await(screen, "Rechercher")
            // The last node showing "Rechercher" is taken, which is the field rather than an
            // earlier label.
            Screen.tap(Screen.clickable(Screen.nodes(screen).last { Screen.shows(it, "Rechercher") }))
            screen = Screen.run(screen, Duration.ofSeconds(1))
            // The first node that accepts text input is the search field. Calling its `SetText`
            // action types "culture".
            val field = Screen.nodes(screen).first { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("culture"))
            screen = await(screen, "CULTURE CLUB")
            assertTrue(Screen.texts(screen).toString(), "NEWS SHOW" !in Screen.texts(screen))

            // the podcasts tab's top bar: the settings icon beside the language, then the language sheet
            Screen.click(screen, "Podcasts")
            // the tab comes back as it was left, on the show's page, where the episode's download
            // is deleted and offered again
            screen = await(screen, "Se désabonner")
            Screen.click(screen, "Supprimer")
            screen = Screen.run(screen, Duration.ofSeconds(2))
            assertTrue(Screen.texts(screen).toString(), "Supprimer" !in Screen.texts(screen))
            screen = back(screen, "Themes")
            // The tappable node right after "EN" is the settings icon, which opens "Paramètres".
            Screen.tap(nextClickable(screen, "EN"))
            screen = opened(screen, "Paramètres")
            screen = back(screen, "Themes")
            Screen.click(screen, "EN")
            screen = Screen.run(screen, Duration.ofSeconds(1))
            // Picking French recreates the activity, so the next wait looks for the French menu
            // label.
            Screen.click(screen, "Français")
            // the activity is recreated in French, with the French menu
            screen = await(screen, "Bibliothèque")
            Screen.assertShows(screen, "Recherche", "FR")
        } finally {
            Screen.closeAll()
            server.close()
        }
    }

    /**
     * Waits up to 10 seconds for the text, then asserts it is really shown.
     */
    private fun await(screen: Activity, text: String): Activity =
        Screen.await(screen, text, Duration.ofSeconds(10)).also { Screen.assertShows(it, text) }

    /** Waits for the screen that a tap on the podcasts tab opens: the text shows and the tab's "Themes" is gone. */
    private fun opened(screen: Activity, text: String): Activity {
        // `Screen.run` can hand back a different activity, so the loop keeps the latest one it
        // returns.
        var current = screen
        val end = System.currentTimeMillis() + 10_000
        // The absence of "Themes" proves a new screen replaced the tab, and not merely that the
        // text also appears on the tab.
        fun there() = Screen.texts(current).let { text in it && "Themes" !in it }
        // Polls every 200 ms until the deadline. The assertion after the loop reports the texts on
        // failure.
        while (!there() && System.currentTimeMillis() < end) current = Screen.run(current, Duration.ofMillis(200))
        assertTrue(Screen.texts(current).toString(), there())
        return current
    }

    /** The system back button. */
    private fun back(screen: Activity, text: String): Activity {
        (screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Navigates back, then waits for a text of the previous screen to show.
        return await(screen, text)
    }


    /** The first element that can be tapped after the one that shows the text (a card's tiles after its title). */
    private fun nextClickable(screen: Activity, text: String): SemanticsNode {
        val nodes = Screen.nodes(screen)
        // If no node shows the text, `indexOfFirst` gives -1, so the search for a clickable node
        // starts at the first node.
        return nodes.drop(nodes.indexOfFirst { Screen.shows(it, text) } + 1).first { SemanticsActions.OnClick in it.config }
    }
}
