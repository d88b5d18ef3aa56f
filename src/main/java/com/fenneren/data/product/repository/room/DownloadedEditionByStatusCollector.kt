/*
 * Converts each download dto list received from upstream with toEntity and emits the result
 * downstream before returning, so upstream waits until the downstream collector has handled it.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.mapper.toEntity
import com.fenneren.data.product.model.room.DownloadDto
import com.fenneren.domain.models.products.Download
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which maps the Dto to a [Download]
 */
class DownloadedEditionByStatusCollector(
    private val collector: FlowCollector<List<Download>>
) : FlowCollector<List<DownloadDto>> {
    override suspend fun emit(value: List<DownloadDto>) {
        collector.emit(value.map { it.toEntity() })
    }
}
