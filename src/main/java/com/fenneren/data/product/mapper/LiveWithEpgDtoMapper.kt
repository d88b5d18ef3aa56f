/*
 * Builds the player's now-and-next view from a live stream response and its programme guide.
 * toEntity wraps the stream fields and the result of getCurrentAndNextEpg in a one-element list.
 * getCurrentAndNextEpg picks the current and next schedule entries from the first programme guide.
 * It hands them to getPlayerNowView, which turns them into display strings plus a countdown and
 * uses empty values for any missing entry.
 */
package com.fenneren.data.product.mapper

import com.fenneren.data.product.model.player.now.ContentDto
import com.fenneren.data.product.model.player.now.LiveWithEpgResponseDto
import com.fenneren.data.product.model.player.now.ScheduleDto
import com.fenneren.domain.models.products.player.EpgWithLive
import com.fenneren.domain.models.products.player.PlayerNow
import java.util.Date

fun LiveWithEpgResponseDto.toEntity() = listOf(
    EpgWithLive(
        this.youtubeId,
        this.posterUrl,
        getCurrentAndNextEpg(this.epg?.result?.content),
        this.previewVideo,
        this.fullVideo,
        this.trackingCodeChap1,
        this.trackingCodeChap2,
        this.trackingPageName
    )
)

fun getCurrentAndNextEpg(content: ContentDto?): PlayerNow {
    val mainSchedule = content?.program_guide?.firstOrNull()
    val scheduleList = mainSchedule?.schedule?.filterNotNull()
    var dtoData: PlayerNow
    // With no guide or no non-null entries, the view is all empty and the countdown is 0.
    if (scheduleList.isNullOrEmpty()) {
        dtoData = getPlayerNowView()
    } else {
        // With more than two entries, the loop looks for the first entry that has started while
        // its successor has not. With one or two entries, only the first is shown, with no next
        // programme and no countdown.
        if (scheduleList.size > 2) {
            for (i in scheduleList.indices) {
                val currentDate = content?.starting_date
                if (!currentDate.isNullOrEmpty() && scheduleList[i].getDateTime(currentDate)
                        .before(Date())
                ) {
                    val nextSchedule = scheduleList.getOrNull(i + 1)
                    if (nextSchedule != null && nextSchedule.getDateTime(currentDate) != null && nextSchedule.getDateTime(currentDate).after(
                            Date()
                        )
                    ) {
                        dtoData = getPlayerNowView(
                            scheduleList[i],
                            scheduleList[i + 1],
                            scheduleList[i + 1].getDateTime(currentDate).time - Date().time
                        )
                        return dtoData
                    }
                }
            }
            // Reached when no started/upcoming pair exists, for example when every entry has
            // already started, because the last entry has no successor.
            dtoData = getPlayerNowView()
        } else dtoData = getPlayerNowView(scheduleList.first())
    }
    return dtoData
}

/**
 * Each title falls back from program_label to type, then to an empty string, for both the current
 * and the next programme.
 */
fun getPlayerNowView(
    schedule: ScheduleDto? = null,
    nextProgram: ScheduleDto? = null,
    time: Long? = null
) = PlayerNow(
    if (schedule?.program_label.isNullOrEmpty()) schedule?.type
        ?: "" else schedule?.program_label ?: "",
    schedule?.label ?: "",
    if (nextProgram?.program_label.isNullOrEmpty()) nextProgram?.type
        ?: "" else nextProgram?.program_label ?: "",
    nextProgram?.label ?: "",
    time ?: 0L
)
