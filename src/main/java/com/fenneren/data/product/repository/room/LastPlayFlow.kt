/*
 * Wraps a flow of audio dto lists; each collect routes every list through LastPlayCollector, so
 * downstream receives lists of nullable Audio matching the source lists one to one.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.model.room.AudioDto
import com.fenneren.domain.models.products.Audio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] for fetching [Audio]s.
 */
internal class LastPlayFlow(
    private val source: Flow<List<AudioDto>>
) : Flow<List<Audio?>> {
    override suspend fun collect(collector: FlowCollector<List<Audio?>>) {
        source.collect(LastPlayCollector(collector))
    }
}
