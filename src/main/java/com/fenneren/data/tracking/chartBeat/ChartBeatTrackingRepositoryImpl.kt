/*
 * Wraps the Chartbeat SDK's static Tracker behind the ChartBeatTrackingRepository interface,
 * forwarding sections, authors, view entries and exits, and user state to it and logging each
 * call. Tracking state lives in the SDK; this class holds only injected collaborators. The site id
 * is fixed when setUpTracker runs, so a language switch goes through chartBeatChangeLanguage,
 * which stops the tracker and sets it up again. Most calls are skipped when the Chartbeat feature
 * is off.
 */
package com.fenneren.data.tracking.chartBeat

import android.content.Context

import com.chartbeat.androidsdk.Tracker
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.util.AppFeature
import com.fenneren.base.util.Logger
import com.fenneren.domain.repository.tracking.ChartBeatTrackingRepository

import javax.inject.Inject

class ChartBeatTrackingRepositoryImpl @Inject constructor(private val appFeature: AppFeature, private val logger: Logger, private val appInfo: FmmInfo) : ChartBeatTrackingRepository {

    override fun setUpTracker(language: String, context: Context) {
        Tracker.DEBUG_MODE = true
        // The site id depends on the app and, for most apps, on the language, as worked out in
        // getChartBeatSiteId.
        val siteId = getChartBeatSiteId(language)
        Tracker.setupTracker("CHARTBEAT_ACCOUNT_ID : ", siteId, context)
        logger.d("Tracking ChartBeat Site Id : ", siteId)
        logger.d("Tracking ChartBeat Tracker : ", "CHARTBEAT_ACCOUNT_ID")
    }

    override fun setSection(tags: Collection<String>) {
        if (appFeature.isChartBeatEnabled()) {
            Tracker.setSections(tags)
            logger.d("Tracking ChartBeat Set Section : ", tags.toString())
        }
    }

    override fun setAuthors(authors: Collection<String>) {
        if (appFeature.isChartBeatEnabled()) {
            Tracker.setAuthors(authors)
            logger.d("Tracking ChartBeat Authors : ", authors.toString())
        }
    }

    override fun chartBeatTrackView(context: Context, url: String, title: String) {
        if (appFeature.isChartBeatEnabled()) {
            Tracker.trackView(context, url, title)
            logger.d("Tracking ChartBeat url : ", url)
            logger.d("Tracking ChartBeat url : ", title)
        }
    }

    /**
     * The tracker is stopped before setUpTracker runs again, so the tracker for the old site id is
     * not left running. When the feature is off, the language change is ignored and the old site
     * id stays.
     */
    override fun chartBeatChangeLanguage(language: String, context: Context) {
        if (appFeature.isChartBeatEnabled()) {
            logger.d("Tracking ChartBeat StopTracker : ", true)
            Tracker.stopTracker()
            setUpTracker(language, context)
        }
    }

    override fun chartBeatLeaveView(url: String) {
        if (appFeature.isChartBeatEnabled()) {
            Tracker.userLeftView(url)
            logger.d("Tracking ChartBeat User Left View : ", url)
        }
    }

    /**
     * This call, like setUpTracker and chartBeatSetUserAnonymous, has no feature check, so it
     * reaches the SDK even when Chartbeat is disabled.
     */
    override fun chartBeatSetUserInteracted() {
        Tracker.userInteracted()
        logger.d("Tracking ChartBeat Set User Interacted : ", true)
    }

    override fun chartBeatSetUserAnonymous() {
        Tracker.setUserAnonymous()
        logger.d("Tracking ChartBeat Set User Anonymous : ", true)
    }

    // MCD uses a single site id; other apps have one per language.
    private fun getChartBeatSiteId(language: String): String {
        val chartBeatEnvironment = appInfo.appInfo.chartBeatEnvironment
        val chartBeatKey = appInfo.appInfo.chartBeatKey
        // For example, with environment "E", key "K" and language "fr", MCD gets "EK" while
        // another app gets "Efr.K".
        return if (appInfo.appInfo.appName is AppName.MCD) {
            "$chartBeatEnvironment$chartBeatKey"
        } else {
            "$chartBeatEnvironment$language.$chartBeatKey"
        }
    }
}
