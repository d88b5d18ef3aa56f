/*
 * Passes ChartBeat page-tracking calls straight to an injected ChartBeatTrackingRepository, adding
 * no logic or state of its own.
 */
package com.fenneren.domain.usecase.tracking

import android.content.Context
import com.fenneren.domain.repository.tracking.ChartBeatTrackingRepository
import javax.inject.Inject

class ChartBeatTrackingUseCase @Inject constructor(
    private val chartBeatTrackingRepository : ChartBeatTrackingRepository
)  {

    /**
     * Here and in chartBeatChangeLanguage, language comes before context, the reverse of
     * chartBeatTrackView's order. Positional arguments must follow each signature.
     */
    fun setUpTracker( language : String , context : Context){
        chartBeatTrackingRepository.setUpTracker(language, context)
    }
    /**
     * setSection and setAuthors accept any Collection, including an empty one, and forward it as
     * given without copying or filtering it.
     */
    fun setSection(tags : Collection<String>) {
        chartBeatTrackingRepository.setSection(tags)
    }
    fun setAuthors(authors : Collection<String>) {
        chartBeatTrackingRepository.setAuthors(authors)
    }
    fun chartBeatTrackView(context: Context, url : String, title : String) {
        chartBeatTrackingRepository.chartBeatTrackView(context, url, title)
    }

    fun chartBeatChangeLanguage(language : String, context: Context) {
        chartBeatTrackingRepository.chartBeatChangeLanguage(language, context)
    }

    fun chartBeatLeaveView(url : String) {
        chartBeatTrackingRepository.chartBeatLeaveView(url)
    }

    fun chartBeatSetUserInteracted() {
        chartBeatTrackingRepository.chartBeatSetUserInteracted()
    }

    fun chartBeatSetUserAnonymous(){
        chartBeatTrackingRepository.chartBeatSetUserAnonymous()
    }
}
