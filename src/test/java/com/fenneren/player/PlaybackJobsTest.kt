/*
 * Runs the whole app under Robolectric against StubServer and checks playback through the
 * PlaybackConnection that it reads by reflection from MiniControlsViewModel. Robolectric does not
 * carry calls between a framework MediaController and its session. relaySessionLikeAndroid
 * therefore swaps the controller's binder for a proxy that calls the session's callback directly,
 * and Session.publishMetadata pushes the session's metadata to both controllers. settle() wraps
 * each push in two screen runs so the flows and the UI catch up. Partway through, the stub server
 * gives up its port to a socket that never answers. The finally block closes the screens and
 * whichever socket is still open.
 */
package com.fenneren.player

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.media.MediaMetadata
import android.media.session.ISessionController
import android.media.session.MediaController
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.playPause
import com.fenneren.player.collpased.MiniControlsViewModel
import io.piano.analytics.PianoAnalytics
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The app as a user runs it, in one start (Robolectric keeps the first start's state for a later
 * one in the same JVM): FmmApplication then HomeActivity with the skeleton's tabs, the first tab's
 * carousel and the consent notice; a show's page; the playback jobs as the app joins them (the
 * PlaybackConnection that the mini player's view model holds, connected to PlayerService: the
 * player sheet of an episode, the show's play button, then pause, seek, speed and skip, read back
 * from its flows); the Piano events of the show's page and of playback; the media notification;
 * the full player; the other tabs. A tall screen keeps the show's episodes on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class PlaybackJobsTest {

    @Test
    fun startShowPagePlaybackAndTabs() {
        // This is a var so it can be set to null once it is closed, which keeps the finally block
        // from closing it again.
        var server = StubServer.start()
        var silent: ServerSocket? = null
        try {
            // Waits up to 15 s for the home screen to show "NEWS SHOW". The activity returned here
            // is used for every later step.
            var home = Screen.await(Screen.startLauncher(), "NEWS SHOW", Duration.ofSeconds(15))
            Screen.assertShows(home, "Podcasts", "Search", "Library", "Shows", "NEWS SHOW", "Your consent")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // A ViewModelProvider on the same activity returns the instance that is already
            // stored, so this is the mini player's own view model.
            val vm = ViewModelProvider(home as ComponentActivity)[MiniControlsViewModel::class.java]
            // playbackConnection is private, so it is read by reflection.
            val connection = MiniControlsViewModel::class.java.getDeclaredField("playbackConnection")
                .apply { isAccessible = true }.get(vm) as PlaybackConnection
            val end = System.currentTimeMillis() + 15_000
            // Runs the screen in 200 ms steps until the connection reports it is connected or 15 s
            // pass. The assertion below then reports a timeout.
            while (!connection.isConnected.value && System.currentTimeMillis() < end) home = Screen.run(home, Duration.ofMillis(200))
            assertTrue(connection.isConnected.value)
            // This must come after the connection is made, because the relay dereferences
            // mediaController with !!.
            val session = relaySessionLikeAndroid(connection)
            // The metadata is published between two 300 ms runs so that the queued playback work
            // happens first and the UI redraws afterwards.
            fun settle() {
                home = Screen.run(home, Duration.ofMillis(300))
                session.publishMetadata()
                home = Screen.run(home, Duration.ofMillis(300))
            }

            Screen.click(home, "NEWS SHOW")
            home = Screen.await(home, "S'abonner", Duration.ofSeconds(10))
            Screen.assertShows(home, "NEWS SHOW", "S'abonner", "Partager")
            // the Piano SDK that the start set up has the show's page view
            val piano = PianoAnalytics.getInstance(home).sentEvents
            // The failure message lists every sent event name.
            assertTrue(piano.map { it.name }.toString(), piano.any { it.name == "page.display" && it.data["emission"] == "News show" })
            // The server has no audio files: from here on the address takes the connection and
            // never answers, so ExoPlayer stays buffering and the state is the one the code sets.
            val port = server!!.port()
            server.close()
            server = null
            // reuseAddress lets the bind succeed even while the closed server's socket lingers.
            // The socket is never accepted from, so clients connect and get no reply.
            silent = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", port)) }

            // Both are lambdas, so each call reads the flows' current values.
            val title = { connection.nowPlaying.value.getString(MediaMetadataCompat.METADATA_KEY_TITLE) }
            val state = { connection.playbackState.value }
            // an episode's card opens the player sheet, whose play button plays the show from that episode
            Screen.click(home, "Evening news bulletin")
            home = Screen.run(home, Duration.ofSeconds(1))
            // The last matching play button is taken as the sheet's, because the show's own button
            // comes first.
            Screen.tap(Screen.clickable(Screen.nodes(home).last(::isPlayButton)))
            settle()
            // Queue index 1 means playback started from the tapped episode rather than the first
            // one.
            assertEquals(1, state().extras!!.getInt("queue_current_index"))
            assertTrue(Screen.texts(home).toString(), Screen.texts(home).contains(title()))
            assertTrue(piano.map { it.name }.toString(), piano.any { it.name == "av.play" })
            // The sheet is the latest dialog, so a back press closes it.
            ShadowDialog.getLatestDialog().onBackPressed()
            home = Screen.run(home, Duration.ofSeconds(1))

            // the show's play button plays it from its first episode
            val shownBefore = Screen.texts(home)
            Screen.tap(Screen.clickable(Screen.nodes(home).first(::isPlayButton)))
            settle()
            // Either state is accepted, because no audio ever arrives.
            assertTrue(state().toString(), state().state == PlaybackStateCompat.STATE_PLAYING || state().state == PlaybackStateCompat.STATE_BUFFERING)
            val first = connection.nowPlaying.value.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            assertTrue(first, !title().isNullOrEmpty())
            // Exactly one more element must show the title after playback starts.
            assertEquals(Screen.texts(home).toString(), shownBefore.count { it == title() } + 1, Screen.texts(home).count { it == title() })

            // playPause toggles the state, so pressing it while playing must give paused.
            connection.mediaController!!.playPause()
            settle()
            assertEquals(PlaybackStateCompat.STATE_PAUSED, state().state)
            val notifications = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications
            // A notification must carry the now-playing title.
            assertTrue(notifications.toString(), notifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title() })
            connection.transportControls!!.seekTo(5_000)
            settle()
            // The position must be exactly 5000, because playback is paused and no audio moves it.
            assertEquals(5_000, state().position)
            connection.speed(1.5f)
            settle()
            assertEquals(1.5f, state().playbackSpeed)

            connection.transportControls!!.skipToNext()
            settle()
            // Skipping must change the media id, and the queue index goes from 0 to 1.
            assertNotEquals(first, connection.nowPlaying.value.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
            assertEquals(1, state().extras!!.getInt("queue_current_index"))


            // the mini player (the last element that shows the title) opens the full player
            Screen.tap(Screen.clickable(Screen.nodes(home).last { Screen.shows(it, title()!!) }))
            home = Screen.await(home, "x1", Duration.ofSeconds(5))
            Screen.assertShows(home, "x1", title()!!)
            (home as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            home = Screen.run(home, Duration.ofSeconds(1))

            Screen.click(home, "Library")
            Screen.assertShows(Screen.run(home, Duration.ofSeconds(2)), "Bibliothèque", "0 Téléchargements")
            Screen.click(home, "Search")
            Screen.assertShows(Screen.run(home, Duration.ofSeconds(2)), "Rechercher")
        } finally {
            // Activities are closed before the sockets, and each socket is closed only if it is
            // still set.
            Screen.closeAll()
            server?.close()
            silent?.close()
        }
    }


    /**
     * Holds the app's framework controller, the session implementation and the session's own
     * controller, which are the two controllers that get metadata.
     */
    private class Session(private val controller: MediaController, private val impl: Any, private val own: MediaController) {
        /** Android sends the session's metadata to its controllers (the app's and the session's own). */
        fun publishMetadata() {
            // Returns without doing anything while the session has no metadata yet.
            val metadata = field(impl, "mMetadata") as MediaMetadataCompat? ?: return
            // executeOnMetadataChanged fires the app controller's callbacks, while setMetadata
            // only changes what the session's own controller returns.
            shadowOf(controller).executeOnMetadataChanged(metadata.mediaMetadata as MediaMetadata)
            shadowOf(own).setMetadata(metadata.mediaMetadata as MediaMetadata)
        }
    }

    /**
     * Android's part between a framework MediaController and its session, which Robolectric
     * leaves out: the transport controls reach the session's callback, the metadata reaches the
     * controller. (The compat state goes through the session's own binder and needs no help.)
     */
    private fun relaySessionLikeAndroid(connection: PlaybackConnection): Session {
        val compat = connection.mediaController!!
        // this$0 is the outer instance of the token's inner-class binder, which is the session
        // implementation.
        val impl = field(compat.sessionToken.extraBinder!!, "this$0")!!
        val callback = field(impl, "mCallback") as MediaSessionCompat.Callback
        val framework = compat.mediaController as MediaController
        // The original binder is kept so that calls which are not relayed still reach it.
        val original = field(framework, "mSessionBinder")
        val relay = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISessionController::class.java)) { _, m, args ->
            val a = args.orEmpty()
            // Each relayed value is read from index 1 (and 2), so index 0 is never used.
            when (m.name) {
                "play" -> callback.onPlay()
                "pause" -> callback.onPause()
                "seekTo" -> callback.onSeekTo(a[1] as Long)
                "next" -> callback.onSkipToNext()
                "setPlaybackSpeed" -> callback.onSetPlaybackSpeed(a[1] as Float)
                "playFromMediaId" -> callback.onPlayFromMediaId(a[1] as String, a[2] as android.os.Bundle?)
                "sendCustomAction" -> callback.onCustomAction(a[1] as String, a[2] as android.os.Bundle?)
                else -> return@newProxyInstance m.invoke(original, *a)
            }
            // Relayed calls return null, so only void methods are intercepted.
            null
        }
        // mSessionBinder is private, so it is replaced by reflection on the framework controller.
        MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }.set(framework, relay)
        // The session's own controller is reached through the callback's outer object and its
        // mediaSession field.
        val own = (field(field(callback, "this$0")!!, "mediaSession") as MediaSessionCompat).controller.mediaController as MediaController
        return Session(framework, impl, own)
    }

    /** The app's play button (the show's, the sheet's): the episode rows' play icons have no description. */
    private fun isPlayButton(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("play") == true

    private companion object {
        /**
         * Searches up through the superclasses, because the field may be declared on a parent. A
         * private field is made accessible before it is read. If no class in the chain has the
         * field, error() throws.
         */
        fun field(target: Any, name: String): Any? {
            var type: Class<*>? = target.javaClass
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == name }?.let { return it.apply { isAccessible = true }.get(target) }
                type = type.superclass
            }
            error("no field $name in ${target.javaClass}")
        }
    }
}
