/*
 * Pairs a channel name with its list of nullable ScheduleDto entries.
 */
package com.fenneren.data.product.model.player.now

data class PorgramGuidDto(
    val channel: String?,
    val schedule: List<ScheduleDto?>?
)
