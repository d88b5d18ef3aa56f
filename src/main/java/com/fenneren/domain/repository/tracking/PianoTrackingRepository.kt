package com.fenneren.domain.repository.tracking

import android.app.Application
import android.content.Context

import com.fenneren.base.commun.TrackingAudioItem
import com.fenneren.base.commun.TrackingItem

import java.util.HashMap

/**
 * Consent can be set at start through initSdk's isOptIn and changed later with optIn and optOut.
 * Most media calls take isAudio to tell audio playback from other media. sendBufferStartMediaEvent
 * and sendChangeSpeed take no such flag, so the caller cannot make that distinction for them.
 * sendSeekMediaEvent receives the new cursor position separately from the item. setIsFromDeeplink
 * takes a java.util.HashMap, so a read-only Kotlin Map has to be copied into one before the
 * call.
 */
interface PianoTrackingRepository {
    /**
     * Initialise le Sdk de piano.
     * @param atInternetKey l'id de Ap@T
     */
    fun initSdk(
        application: Application,
        atInternetKey: String,
        language: String,
        isTablet: Boolean,
        isOptIn: Boolean
    )

    /**
     * Opt in to piano tracking.
     * @param context Context
     */
    fun optIn(context: Context)

    /**
     * Opt out of piano tracking.
     * @param context Context
     */
    fun optOut(context: Context)

    /**
     * Set deeplink info
     * @param isFromDeeplink if deeplink app
     */
    fun setIsFromDeeplink(isFromDeeplink: Boolean, deepLinkInfos: HashMap<String, Any?>?)

    /**
     * send an ATEvent Object.
     * @param trackingItem TrackingItem
     */
    fun tagEvent(trackingItem: TrackingItem)

    /**
     * Track d'une page.
     * @param trackingItem TrackingItem
     */
    fun sendPageDisplayEvent(eventName: String, trackingItem: TrackingItem)

    /**
     * .Track d'une page.'home'
     * @param trackingItem TrackingItem
     */
    fun sendHomePageDisplayEvent(eventName: String, trackingItem: TrackingItem)

    /**
     * Envoie un evenement lors d'une action sur la play_zone.
     * @param eventName String
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendPlayerEvent(eventName: String, audioTrackingItem: TrackingAudioItem,isAudio:Boolean)

    /**
     * Lance le tracking du lecteur chez at internet.
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendStartMediaEvent(audioTrackingItem: TrackingAudioItem,isAudio:Boolean)

    /**
     * stop track
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendStopMediaEvent(audioTrackingItem: TrackingAudioItem,isAudio:Boolean)

    /**
     * Envoie un evenement lors de la reprise de lecture.
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendResumeMediaEvent(audioTrackingItem: TrackingAudioItem,isAudio:Boolean)

    /**
     * Envoie un evenement lors d'un deplacement dans la lecture.
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendSeekMediaEvent(audioTrackingItem: TrackingAudioItem, newCursorPosition: Long,isAudio:Boolean)

    /**
     * Envoie un evenement lors du start de lecture.
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendPlayEvent(audioTrackingItem: TrackingAudioItem,isAudio:Boolean)

    /**
     * Envoie un evenement lors de la pause.
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendPauseMediaEvent(audioTrackingItem: TrackingAudioItem,isAudio:Boolean)

   /**
     * send buffering event
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendBufferStartMediaEvent(audioTrackingItem:TrackingAudioItem)

    /**
     * change speed track
     * @param audioTrackingItem TrackingAudioItem
     */
    fun sendChangeSpeed(audioTrackingItem:TrackingAudioItem)
}
