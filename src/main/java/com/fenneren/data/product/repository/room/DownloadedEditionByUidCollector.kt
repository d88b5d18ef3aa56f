/*
 * Converts each single download dto from upstream with toEntity and passes it on; a null dto,
 * meaning no matching row, is emitted downstream as null.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.mapper.toEntity
import com.fenneren.data.product.model.room.DownloadDto
import com.fenneren.domain.models.products.Download
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which maps the Dto to a [Download]
 */
class DownloadedEditionByUidCollector(
    private val collector: FlowCollector<Download?>
) : FlowCollector<DownloadDto?> {
    override suspend fun emit(value: DownloadDto?) {
        collector.emit(value?.toEntity())
    }
}
