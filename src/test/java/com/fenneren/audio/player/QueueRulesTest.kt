/*
 * Checks AudioQueueManagerImpl's index rules on a queue a, b, c, d starting at index 1 (b), with a
 * proxy store that returns null from every call, so the results rest on the manager's own list and
 * index.
 */
package com.fenneren.audio.player

import com.fenneren.app.utils.CoroutineDispatchers
import com.fenneren.audio.player.models.MEDIA_TYPE_AUDIO
import com.fenneren.audio.player.models.MEDIA_TYPE_DOWNLOADS
import com.fenneren.audio.player.models.MediaId
import com.fenneren.audio.player.models.toMediaId
import com.fenneren.audio.player.queue.AudioQueueManagerImpl
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class QueueRulesTest {
    private val queue = AudioQueueManagerImpl(
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioStoreRepository::class.java)) { _, _, _ -> null }
            as AudioStoreRepository,
        CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
    ).apply { setQueue(listOf("a", "b", "c", "d"), "t", 1) }

    @Test
    fun skipStopsAtBothEnds() {
        // From b: c, then d, then null at the end with hasNext false; skipTo(9) is out of range
        // and gives null, goToStart returns a, and skipToPrevious from index 0 gives null.
        assertEquals("c", queue.skipToNext())
        assertEquals("d", queue.skipToNext())
        assertNull(queue.skipToNext())
        assertFalse(queue.hasNext)
        assertNull(queue.skipTo(9))
        assertEquals("a", queue.goToStart())
        assertNull(queue.skipToPrevious())
    }

    @Test
    fun removeSwapAndPlayNextKeepTheCurrentAudio() {
        // Removing a, before the current item, keeps b current; swap(2, 0) moves d to the front,
        // so b, c, d becomes d, b, c; playNext of c, already next, changes nothing; removing the
        // current b makes c current.
        queue.remove(0)
        assertEquals("b", queue.currentAudioId)
        queue.swap(2, 0)
        assertEquals(listOf("d", "b", "c"), queue.queue)
        assertEquals("b", queue.currentAudioId)
        queue.playNext("c")
        assertEquals(listOf("d", "b", "c"), queue.queue)
        queue.remove("b")
        assertEquals("c", queue.currentAudioId)
    }

    @Test
    fun shuffleKeepsTheCurrentFirstAndOffRestoresTheOrder() {
        // Shuffling puts the current b first at index 0; turning it off restores the order and b's
        // index 1.
        queue.shuffle(true)
        assertEquals("b", queue.currentAudioId)
        assertEquals(0, queue.currentAudioIndex)
        assertEquals(setOf("a", "b", "c", "d"), queue.queue.toSet())
        queue.shuffle(false)
        assertEquals(listOf("a", "b", "c", "d"), queue.queue)
        assertEquals(1, queue.currentAudioIndex)
    }

    @Test
    fun mediaIdsReadBackAndPlainIdsAreAudios() {
        val id = MediaId(MEDIA_TYPE_DOWNLOADS, "x 1", 3)
        assertEquals(id, id.toString().toMediaId())
        assertEquals(MediaId(MEDIA_TYPE_AUDIO, "guid-7"), "guid-7".toMediaId())
        assertEquals("", null.toMediaId().value)
    }
}
