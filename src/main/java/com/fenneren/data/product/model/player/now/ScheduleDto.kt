/*
 * Holds one schedule entry and builds a Date from its start time on a given day.
 */
package com.fenneren.data.product.model.player.now

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class ScheduleDto(
    val start_at: String?,
    val type: String?,
    val program_label: String?,
    val edition_label: String?,
    val label: String?
) {

    fun getDateTime(dateNow: String) : Date {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
        // Puts the schedule's start time in place of the midnight time of dateNow
        val valueDate = if(!start_at.isNullOrEmpty()){
            // With dateNow ending in T00:00:00 and start_at 20:30:00, this parses as 20:30 that
            // day in local time; unparseable text throws ParseException.
            sdf.parse(dateNow.replace("00:00:00", start_at!!)) ?: Date()
        }else Date()
        return valueDate
    }

}
