/*
 * Keeps the current audio play list in an in-memory list and mirrors each change into the
 * last-play store on a coroutine. Read methods answer from memory while it holds items, otherwise
 * from the store. Writes update memory at once, before the background delete-and-insert finishes.
 * Preference values pass straight through to the preferences data source.
 */
package com.fenneren.data.product.repository.audio

import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.repository.product.room.LastPlayRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer

/**
 * One instance, so every injection point shares the same memory list.
 */
@Singleton
class AudioStoreRepositoryImpl @Inject constructor(
    private val preferencesDataSource: AudioPreferencesDataSource,
    private val lastPlayRepository: LastPlayRepository
) : AudioStoreRepository, CoroutineScope {
    /**
     * Launched jobs start on the main dispatcher; only the withContext blocks move to Default.
     */
    private val scope: CoroutineScope = MainScope()
    private val memoryCacheMediaItems = mutableListOf<Audio>()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    override fun setMediaItems(mediaItems: List<Audio>){
        memoryCacheMediaItems.clear()
        mediaItems.forEach {memoryCacheMediaItems.add(it)}
        // deleteAll runs before insert in one coroutine, so the store ends up holding exactly the
        // new list.
        launch {
            withContext(Dispatchers.Default){
                lastPlayRepository.deleteAll()
                lastPlayRepository.insertLastPlay(mediaItems)
            }
        }
    }
    /**
     * Replaces rather than appends: after setMediaItems with three items, addMediaItems(x) leaves
     * only x in memory and in the store.
     */
    override fun addMediaItems(mediaItem: Audio) {
       memoryCacheMediaItems.clear()
       memoryCacheMediaItems.add(mediaItem)
       launch {
           withContext(Dispatchers.Default){
               lastPlayRepository.deleteAll()
               lastPlayRepository.insertLastPlay(arrayListOf(mediaItem))
           }
       }
    }
    // Falls back to the persisted last-play list when the in-memory cache is empty
    override fun getMediaItems(): Flow<List<Audio>> {
        return if (memoryCacheMediaItems.isNotEmpty())
            flow { emit(memoryCacheMediaItems) }
        else lastPlayRepository.getLastPlay()
    }
    override fun realise() {
        memoryCacheMediaItems.clear()
        launch { withContext(Dispatchers.Default){ lastPlayRepository.deleteAll() } }
    }
    override fun find(ids: List<String>): Flow<List<Audio>> {
        return if (memoryCacheMediaItems.isNotEmpty())
            // Keeps cache order, not the order of ids; unmatched ids are dropped, so ids [b, z]
            // over cache [a, b] gives [b].
            flow { emit(memoryCacheMediaItems.filter { it.id in ids }) }
        else lastPlayRepository.getLastPlay().map { list -> list.filter { it.id in ids } }
    }
    override fun getMediaItem(mediaId: String): Flow<Audio> {
        return if (memoryCacheMediaItems.isNotEmpty())
            flow {
                val item = memoryCacheMediaItems.find { it.id == mediaId}
                // A missing id still emits a default Audio, so collectors always get one value.
                if (item != null) emit(item) else emit(Audio())
            }
        else lastPlayRepository.getById(mediaId)
    }
    /**
     * Does the same as realise: clears memory, then empties the store in the background.
     */
    override fun resetListItems() {
        memoryCacheMediaItems.clear()
        launch { withContext(Dispatchers.Default){ lastPlayRepository.deleteAll() } }
    }
    override suspend fun <T> save(keyName: String, value: T, serializer: KSerializer<T>) {
        preferencesDataSource.save(keyName, value, serializer)
    }
    override fun <T> get(keyName: String, serializer: KSerializer<T>, defaultValue: T): Flow<T> {
        return preferencesDataSource.get(keyName, serializer, defaultValue)
    }
}
