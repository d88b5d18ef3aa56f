/*
 * Wraps a flow of audio dtos and runs it through LastPlayByIdCollector, which drops dtos whose
 * toEntity gives null, so downstream may receive fewer values than the source emits.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.model.room.AudioDto
import com.fenneren.domain.models.products.Audio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] for fetching [Audio]s.
 */
internal class LastPlayByIdFlow(
    private val source: Flow<AudioDto>
) : Flow<Audio> {
    override suspend fun collect(collector: FlowCollector<Audio>) {
        source.collect(LastPlayByIdCollector(collector))
    }
}
