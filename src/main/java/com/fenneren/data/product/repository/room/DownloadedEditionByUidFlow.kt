/*
 * Wraps a flow of nullable download dtos; each collect starts a fresh collection of the source and
 * hands every value to DownloadedEditionByUidCollector for conversion.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.model.room.DownloadDto
import com.fenneren.domain.models.products.Download
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] for fetching [Download]s.
 */
internal class DownloadedEditionByUidFlow(
    private val source: Flow<DownloadDto?>
) : Flow<Download?> {
    override suspend fun collect(collector: FlowCollector<Download?>) {
        source.collect(DownloadedEditionByUidCollector(collector))
    }
}
