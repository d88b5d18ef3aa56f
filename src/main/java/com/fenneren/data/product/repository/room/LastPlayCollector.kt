/*
 * Maps every audio dto in an emitted list with toEntity and keeps nulls in place, so the
 * downstream list has the same size and order as the source list.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.mapper.toEntity
import com.fenneren.data.product.model.room.AudioDto
import com.fenneren.domain.models.products.Audio
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which maps the Dto to a [Audio]
 */
class LastPlayCollector(
    private val collector: FlowCollector<List<Audio?>>
) : FlowCollector<List<AudioDto>> {
    override suspend fun emit(value: List<AudioDto>) {
        collector.emit(value.map { it.toEntity() })
    }
}
