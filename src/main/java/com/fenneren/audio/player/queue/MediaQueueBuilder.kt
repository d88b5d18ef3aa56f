/*
 * Builds the playback list of Audio items for a MediaId by taking the first value emitted from the
 * repository's flows, and supplies a queue title.
 */
package com.fenneren.audio.player.queue

import com.fenneren.audio.player.models.MediaId
import com.fenneren.audio.player.models.QueueTitle
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class MediaQueueBuilder @Inject constructor(
    private val audioMediaManager: AudioStoreRepository
) {

    suspend fun buildAudioList(source: MediaId): List<Audio> {
        // Album sources take the first emission of getMediaItems(); audio and download sources
        // look up one item by source.value and wrap it as a list of zero or one.
        val audioList = when (source.type) {
            "Media.Album" -> audioMediaManager.getMediaItems().firstOrNull()
            "Media.Audio" -> listOfNotNull(audioMediaManager.getMediaItem(source.value).firstOrNull())
            "Media.Downloads" -> listOfNotNull(audioMediaManager.getMediaItem(source.value).firstOrNull())
            else -> null
        }
        // An unknown type, or a flow that completes without emitting, yields null here, which
        // becomes an empty list.
        return audioList.orEmpty()
    }

    suspend fun buildQueueTitle(source: MediaId): QueueTitle {
        return QueueTitle()
    }
}
