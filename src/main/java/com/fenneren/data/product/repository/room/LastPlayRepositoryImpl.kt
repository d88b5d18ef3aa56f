/*
 * Exposes the LastPlay table to the domain layer, converting audio dtos to Audio on reads and
 * Audio to dtos on inserts, with the read flows built from the LastPlay wrappers plus null
 * filtering.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.mapper.toDto
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.repository.product.room.LastPlayRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Repository over [LastPlayDao]: converts the database dtos into [Audio]s (and back)
 * before handing them to the caller.
 */
class LastPlayRepositoryImpl @Inject constructor(
    private val lastPlayDao: LastPlayDao
) : LastPlayRepository {
    override fun getLastPlay(): Flow<List<Audio>> {
        // Entries whose dto maps to null are removed, so three rows with one unmappable yield a
        // list of two.
        return LastPlayFlow(lastPlayDao.getLastPlay()).map { it.filterNotNull() }
    }

    override fun getById(id: String): Flow<Audio> {
        // Null emissions for a missing row are dropped first, so the flow stays silent until a row
        // with this id exists.
        return LastPlayByIdFlow(lastPlayDao.getLastPlayById(id).filterNotNull())
    }

    override fun insertLastPlay(lastPlay: List<Audio>) {
        return lastPlayDao.insertLastPlay(lastPlay.map { it.toDto() })
    }

    override fun updateAudioProgression(id: String, progress: Long) {
        // The updated row count is ignored, so an unknown id does nothing and raises no error.
        lastPlayDao.updateDownloadedEdition(id = id, playPosition = progress)
    }

    override fun deleteAll() {
        lastPlayDao.deleteAll()
    }
}
