package com.fenneren.domain.repository.tracking

import android.content.Context

/**
 * chartBeatTrackView and chartBeatLeaveView mark an article's open and close. Section and author
 * lists are set through their own calls rather than passed to the view call, and an empty
 * collection is a valid argument.
 */
interface ChartBeatTrackingRepository {
    /**
     * send event when article is closed
     */
    fun chartBeatLeaveView(url: String)

    /**
     * Mise à jour des informations de l'utilisateur avec des valeurs anonymes.
     */
    fun chartBeatSetUserAnonymous()

    /**
     * Set du boolean user interacted.
     */
    fun chartBeatSetUserInteracted()

    /**
     * Init chartBeat Sdk
     */
    fun setUpTracker(language: String, context: Context)


    /**
     * send event article viewed
     */
    fun chartBeatTrackView(context: Context ,url: String, title: String)

    /**
     * change user language
     */
    fun chartBeatChangeLanguage(language: String, context: Context)

    /**
     * set section name to chartbeat track object
     */
    fun setSection(tags: Collection<String>)

    /**
     * set Authors name to chartbeat track object
     */
    fun setAuthors(authors: Collection<String>)

}
