/*
 * Wraps a flow of download dto lists. Each collect starts its own collection of the source and
 * routes every list through DownloadedEditionByStatusCollector, so the mapping runs lazily for
 * each collector.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.model.room.DownloadDto
import com.fenneren.domain.models.products.Download
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] for fetching [Download]s.
 */
internal class DownloadedEditionByStatusFlow(
    private val source: Flow<List<DownloadDto>>
) : Flow<List<Download>> {
    override suspend fun collect(collector: FlowCollector<List<Download>>) {
        source.collect(DownloadedEditionByStatusCollector(collector))
    }
}
