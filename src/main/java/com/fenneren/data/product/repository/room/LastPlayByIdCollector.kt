package com.fenneren.data.product.repository.room

import com.fenneren.data.product.mapper.toEntity
import com.fenneren.data.product.model.room.AudioDto
import com.fenneren.domain.models.products.Audio
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which maps the Dto to a [Audio], skipping Dtos that map to nothing
 */
class LastPlayByIdCollector(
    private val collector: FlowCollector<Audio>
) : FlowCollector<AudioDto> {
    override suspend fun emit(value: AudioDto) {
        // toEntity may return null; such dtos are skipped, so an unmappable row produces no
        // emission instead of a null.
        val audio = value.toEntity()
        if (audio != null) {
            collector.emit(audio)
        }
    }
}
