package com.fenneren.domain.repository.product.room

import com.fenneren.domain.models.products.Audio
import kotlinx.coroutines.flow.Flow

/**
 * insertLastPlay takes a whole list. getById can emit null. Progress here is a single Long player
 * position, unlike the Float progression plus position kept for downloads.
 */
interface LastPlayRepository {

    /**
     * Save the last played audio
     * @param lastPlay
     */
    fun insertLastPlay(lastPlay: List<Audio>)

    /**
     * Get the last played audio
     * @return Flow<List<Audio>>
     */
    fun getLastPlay(): Flow<List<Audio>>

    /**
     * Get audio by Id
     * @param id
     * @return Flow<Audio>
     */
    fun getById(id: String): Flow<Audio>

    /**
     * Update the media progression currently played in the local data based if exists
     * @param id  the id of audio played
     * @param progress  value of the current position of the player
     */
    fun updateAudioProgression(id: String, progress: Long)


    /**
     * Delete all medias saved as last played
     */
    fun deleteAll()
}
