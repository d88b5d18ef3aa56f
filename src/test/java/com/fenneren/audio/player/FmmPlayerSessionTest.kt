/*
 * Drives a real FmmPlayerImpl, with its audio player, queue manager, focus helper and queue
 * builder, over an in-memory AudioStoreRepository and proxies that answer every other dependency
 * with default values. Each test starts from setUp, which loads three audios and starts the album
 * at index 1. It then calls a player method, drains the main looper with idle() and reads the
 * published state through a controller bound to the session token. The store outlives a player, so
 * the last test can release one player and build another on the same store.
 */
package com.fenneren.audio.player

import android.app.Application
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.robolectric.RuntimeEnvironment
import com.fenneren.app.utils.CoroutineDispatchers
import com.fenneren.audio.player.focus.AudioFocusHelperImpl
import com.fenneren.audio.player.models.MEDIA_TYPE_ALBUM
import com.fenneren.audio.player.models.MediaId
import com.fenneren.audio.player.players.AudioPlayerImpl
import com.fenneren.audio.player.players.FmmPlayerImpl
import com.fenneren.audio.player.queue.AudioQueueManagerImpl
import com.fenneren.audio.player.queue.MediaQueueBuilder
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import java.lang.reflect.Proxy
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The playback jobs that the media session's callback runs for the transport controls, read
 * back through a MediaControllerCompat: play an album, pause, seek, speed, skip, end of queue, and resume of the last played queue.
 * The streams point at a local socket that never answers, so ExoPlayer stays buffering.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FmmPlayerSessionTest {

    /** Items and saved values in memory, as the app's store keeps them. */
    private class MemoryStore : AudioStoreRepository {
        var items = listOf<Audio>()
        val saved = mutableMapOf<String, Any?>()
        /**
         * Every setter replaces the whole list; addMediaItems keeps only the item given and does
         * not append it.
         */
        override fun addMediaItems(mediaItem: Audio) { items = listOf(mediaItem) }
        override fun resetListItems() { items = emptyList() }
        override fun getMediaItems(): Flow<List<Audio>> = flowOf(items)
        override fun setMediaItems(mediaItems: List<Audio>) { items = mediaItems }
        override fun realise() {}
        override fun find(ids: List<String>): Flow<List<Audio>> = flowOf(items.filter { it.id in ids })
        /**
         * first runs when getMediaItem is called, so an unknown id throws NoSuchElementException
         * right away rather than inside the returned flow.
         */
        override fun getMediaItem(mediaId: String): Flow<Audio> = flowOf(items.first { it.id == mediaId })
        override suspend fun <T> save(keyName: String, value: T, serializer: KSerializer<T>) { saved[keyName] = value }
        /**
         * get builds a new MutableStateFlow on every call from the saved value, or from
         * defaultValue when the key is absent or holds null; the serializer is ignored and the
         * cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(keyName: String, serializer: KSerializer<T>, defaultValue: T): Flow<T> =
            MutableStateFlow((saved[keyName] ?: defaultValue) as T)
    }

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose methods answer by return type: false,
     * zero or an empty string for primitives and String, a Flow emitting one null for Flow, Unit
     * for updateDownloadedProgression and null for anything else.
     */
    private inline fun <reified T> fake(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Float::class.javaPrimitiveType -> 0f
            String::class.java -> ""
            Flow::class.java -> flowOf(null)
            else -> if (m.name == "updateDownloadedProgression") Unit else null
        }
    } as T

    /**
     * ServerSocket(0) binds a port the system picks; nothing ever accepts on it, and tearDown
     * closes it.
     */
    private val server = ServerSocket(0)
    private val store = MemoryStore()
    private lateinit var player: FmmPlayerImpl
    private lateinit var controller: MediaControllerCompat

    private fun audio(id: String) = Audio(id = id, title = "Title $id", artist = "Show", duration = 60_000,
        streamUrl = "http://127.0.0.1:${server.localPort}/$id.mp3")

    private fun newPlayer(): FmmPlayerImpl {
        val context = RuntimeEnvironment.getApplication()
        // Unconfined runs coroutines on the calling thread until they first suspend, so work
        // started by the queue manager runs inside the test's runBlocking calls.
        val dispatchers = CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        return FmmPlayerImpl(context, AudioPlayerImpl(context, OkHttpClient()), AudioQueueManagerImpl(store, dispatchers),
            AudioFocusHelperImpl(context), store, fake(), MediaQueueBuilder(store), PianoTrackingUseCase(fake()), fake(), fake())
    }

    /**
     * Runs every task queued on Robolectric's main looper; tests call it after each action so
     * state posted there is published before the assertions read it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val state get() = controller.playbackState
    // The framework controller doesn't reach the session under Robolectric: the metadata is read
    // where SetMetaDataAction caches it before publishing it.
    private val mediaId get() = player.mediaMetadataCompat?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

    @Before
    fun setUp() {
        store.setMediaItems(listOf(audio("a"), audio("b"), audio("c")))
        player = newPlayer()
        controller = MediaControllerCompat(RuntimeEnvironment.getApplication(), player.getSession().sessionToken)
        // Album "Show" with index 1: the queue is a, b, c and playback starts on b.
        runBlocking { player.setDataFromMediaId(MediaId(MEDIA_TYPE_ALBUM, "Show", 1).toString()) }
        idle()
    }

    @After
    fun tearDown() {
        player.release()
        server.close()
    }

    @Test
    fun playAlbumPublishesQueueMetadataAndPlayingState() {
        // b sits at index 1, so queue_current_index is 1 and queue_has_previous is true; the state
        // may be PLAYING or BUFFERING since no audio data ever arrives.
        assertEquals("b", mediaId)
        assertTrue(state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING)
        assertEquals(1, state.extras!!.getInt("queue_current_index"))
        assertTrue(state.extras!!.getBoolean("queue_has_previous"))
    }

    @Test
    fun pauseSeekAndSpeedReachTheState() {
        player.pause()
        idle()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state.state)
        player.seekTo(5_000, true)
        idle()
        assertEquals(5_000, state.position)
        player.speed(1.5f)
        idle()
        assertEquals(1.5f, state.playbackSpeed)
    }

    @Test
    fun skipMovesThroughTheQueueAndTheEndGoesBackToTheStart() {
        // From b the next audio is c, the last, so queue_has_next is false; a second nextAudio
        // returns null and leaves c current, and skipTo(0) jumps back to a.
        runBlocking { player.nextAudio() }
        idle()
        assertEquals("c", mediaId)
        assertTrue(!state.extras!!.getBoolean("queue_has_next"))
        assertEquals(null, runBlocking { player.nextAudio() })
        idle()
        assertEquals("c", mediaId)
        runBlocking { player.skipTo(0) }
        idle()
        assertEquals("a", mediaId)
    }

    @Test
    fun pausedQueueIsResumedByANewSession() {
        // The new player shares only the MemoryStore with this one, so the queue, position and
        // paused state it restores must come from values saved there.
        player.seekTo(7_000, false)
        player.pause()
        idle()
        player.release()

        player = newPlayer()
        controller = MediaControllerCompat(RuntimeEnvironment.getApplication(), player.getSession().sessionToken)
        // restoreQueueState brings the queue back on b, paused at 7 000 ms, without starting
        // playback.
        runBlocking { player.restoreQueueState() }
        idle()
        assertEquals("b", mediaId)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state.state)
        assertEquals(7_000, state.position)
    }
}
