package com.fenneren.audio.player.queue

import com.fenneren.app.utils.CoroutineDispatchers
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * The play queue: the audio ids in play order, the index of the current one and the queue title.
 * The audios themselves are read from the AudioStoreRepository by id.
 */
class AudioQueueManagerImpl @Inject constructor(
    private val audioMediaManager: AudioStoreRepository,
    private val dispatchers: CoroutineDispatchers,
) {
    var queue: List<String> = emptyList()
        private set
    var queueTitle: String? = null
        private set
    var currentAudioIndex: Int = 0
        private set

    /**
     * The queue in its order before a shuffle, so shuffle off restores it.
     */
    private var originalQueue: List<String> = emptyList()

    val currentAudioId: String
        get() = queue.getOrNull(currentAudioIndex).orEmpty()

    val hasPrevious: Boolean
        get() = currentAudioIndex > 0

    val hasNext: Boolean
        get() = currentAudioIndex < queue.size - 1

    fun setQueue(ids: List<String>, title: String? = null, index: Int = 0) {
        queue = ids
        originalQueue = ids
        queueTitle = title
        currentAudioIndex = index.coerceIn(0, (ids.size - 1).coerceAtLeast(0))
    }

    /**
     * Makes the audio with this id current; an index, when given and pointing at that id, picks
     * among duplicates. An id not in the queue is put at its end.
     */
    fun setCurrentAudioId(audioId: String, index: Int? = null) {
        currentAudioIndex = when {
            index != null && queue.getOrNull(index) == audioId -> index
            queue.contains(audioId) -> queue.indexOf(audioId)
            else -> {
                queue = queue + audioId
                originalQueue = originalQueue + audioId
                queue.size - 1
            }
        }
    }

    /**
     * Moves to the next audio and returns its id, or null at the end of the queue.
     */
    fun skipToNext(): String? {
        if (!hasNext) return null
        currentAudioIndex++
        return currentAudioId
    }

    fun skipToPrevious(): String? {
        if (!hasPrevious) return null
        currentAudioIndex--
        return currentAudioId
    }

    fun skipTo(index: Int): String? {
        if (index !in queue.indices) return null
        currentAudioIndex = index
        return currentAudioId
    }

    fun goToStart(): String? = skipTo(0)

    fun playNext(id: String) {
        val current = currentAudioId
        queue = queue.filterNot { it == id }.toMutableList().apply {
            add((indexOf(current) + 1).coerceAtMost(size), id)
        }
        currentAudioIndex = queue.indexOf(current).coerceAtLeast(0)
    }

    fun remove(id: String) {
        val position = queue.indexOf(id)
        if (position >= 0) remove(position)
    }

    fun remove(position: Int) {
        if (position !in queue.indices) return
        val id = queue[position]
        queue = queue.toMutableList().apply { removeAt(position) }
        originalQueue = originalQueue.toMutableList().apply { remove(id) }
        if (position < currentAudioIndex) currentAudioIndex--
        currentAudioIndex = currentAudioIndex.coerceIn(0, (queue.size - 1).coerceAtLeast(0))
    }

    fun swap(from: Int, to: Int) {
        if (from !in queue.indices || to !in queue.indices) return
        val current = currentAudioId
        queue = queue.toMutableList().apply { add(to, removeAt(from)) }
        currentAudioIndex = queue.indexOf(current)
    }

    /**
     * Shuffles the audios after the current one (which stays current), or restores the order.
     */
    fun shuffle(isShuffle: Boolean) {
        val current = currentAudioId
        queue = if (isShuffle) listOf(current) + (queue - current).shuffled() else originalQueue
        currentAudioIndex = queue.indexOf(current).coerceAtLeast(0)
    }

    suspend fun currentAudio(): Audio? = audio(currentAudioId)

    suspend fun audio(id: String): Audio? = if (id.isEmpty()) null else withContext(dispatchers.io) {
        audioMediaManager.getMediaItem(id).firstOrNull()
    }

    suspend fun queueAudios(): List<Audio> = withContext(dispatchers.io) {
        val byId = audioMediaManager.find(queue).firstOrNull().orEmpty().associateBy { it.id }
        queue.mapNotNull { byId[it] }
    }
}
