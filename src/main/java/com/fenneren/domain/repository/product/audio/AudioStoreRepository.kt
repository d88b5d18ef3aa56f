package com.fenneren.domain.repository.product.audio

import com.fenneren.domain.models.products.Audio
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

/**
 * save and get pair on keyName, so a value reads back only with the same serializer it was written
 * with. getMediaItem is declared as a non-null Flow<Audio>, while find returns a list that may
 * hold fewer items than the ids.
 */
interface AudioStoreRepository {

    /**
     * Takes one Audio. Use setMediaItems to replace the whole list.
     */
    fun addMediaItems(mediaItem: Audio)

    fun resetListItems()

    /**
     * get a list of mediaItems product
     * @return Flow<List<Audio>>
     */
    fun getMediaItems(): Flow<List<Audio>>

    /**
     * Assign list of mediaItems product
     * @param mediaItems
     */
    fun setMediaItems(mediaItems: List<Audio>)

    /**
     * Get from the database and assign to the list
     */
    fun realise()

    /**
     * return Flow of list. The audio object contains the progression of the audio
     * @param ids
     * @return Flow<List<Audio>>
     */
    fun find(ids: List<String>): Flow<List<Audio>>
    /**
     * return MediaItem of product
     * @param mediaId
     * @return Flow<Audio>
     */
    fun getMediaItem(mediaId: String): Flow<Audio>


    /**
     * Save value in the App datastore
     * @param keyName
     * @param value
     * @param serializer
     */
    suspend fun <T> save(keyName: String, value: T, serializer: KSerializer<T>)

    /**
     * get value in the App datastore
     * @param keyName
     * @param serializer
     * @param defaultValue
     * @return Flow<T>
     */
    fun <T> get(
            keyName: String,
            serializer: KSerializer<T>,
            defaultValue: T
    ): Flow<T>


}
