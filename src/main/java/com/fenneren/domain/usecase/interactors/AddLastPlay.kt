/*
 * Use case that passes a list of Audio items to AudioStoreRepository.setMediaItems on the IO
 * dispatcher.
 */
package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddLastPlay @Inject constructor(
    private val lastPlayRepository: AudioStoreRepository
) {

    /**
     * The return type is inferred from setMediaItems through the withContext block.
     */
    suspend fun insert(lastPlay: List<Audio>) = withContext(Dispatchers.IO) {
        lastPlayRepository.setMediaItems(lastPlay)
    }
}
