/*
 * Gives callers one entry point to Piano analytics by forwarding every call, with named arguments,
 * to an injected PianoTrackingRepository. Page-display events take a TrackingItem, such as those
 * built by the mapper extensions. Media events take a TrackingAudioItem and, for most of them, an
 * isAudio flag. The class keeps no state, so callers and the repository must keep the order of
 * start, pause, resume, seek and stop events.
 */
package com.fenneren.domain.usecase.tracking

import android.app.Application
import android.content.Context
import com.fenneren.base.commun.TrackingAudioItem
import com.fenneren.base.commun.TrackingItem
import com.fenneren.domain.repository.tracking.PianoTrackingRepository
import java.util.HashMap
import javax.inject.Inject

class PianoTrackingUseCase @Inject constructor(
    private val pianoTrackingRepository : PianoTrackingRepository
) {
    /**
     * The opt-in state travels with the other startup settings in this one call. optIn and optOut
     * below are separate calls that take only a Context.
     */
    fun initSdk(
        application : Application,
        atInternetKey: String,
        language: String,
        isTablet: Boolean,
        isOptIn: Boolean
    ) {
        pianoTrackingRepository.initSdk(
            application = application,
            atInternetKey = atInternetKey,
            language = language,
            isTablet = isTablet,
            isOptIn = isOptIn,
        )
    }
    fun tagEvent(trackingItem: TrackingItem) {
        pianoTrackingRepository.tagEvent(trackingItem = trackingItem)
    }
    fun optIn(context: Context) {
        pianoTrackingRepository.optIn(context = context)

    }
    fun optOut(context: Context) {
        pianoTrackingRepository.optOut(context = context)
    }
    fun sendPageDisplayEvent(eventName: String, trackingItem: TrackingItem) {
        pianoTrackingRepository.sendPageDisplayEvent(eventName = eventName, trackingItem = trackingItem)
    }
    fun sendHomePageDisplayEvent(eventName: String, trackingItem: TrackingItem) {
        pianoTrackingRepository.sendHomePageDisplayEvent(eventName = eventName, trackingItem = trackingItem)
    }
    fun sendPlayEvent(audioTrackingItem: TrackingAudioItem, isAudio : Boolean) {
        pianoTrackingRepository.sendPlayEvent(audioTrackingItem = audioTrackingItem, isAudio = isAudio)
    }
    fun sendStartMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio : Boolean) {
        pianoTrackingRepository.sendStartMediaEvent(audioTrackingItem = audioTrackingItem, isAudio = isAudio)
    }
    /**
     * Unlike start, pause and the other media events, buffer-start and sendChangeSpeed take no
     * isAudio flag and pass only the item.
     */
    fun sendBufferStartMediaEvent(audioTrackingItem: TrackingAudioItem) {
        pianoTrackingRepository.sendBufferStartMediaEvent(audioTrackingItem = audioTrackingItem)
    }
    fun sendPauseMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio : Boolean) {
        pianoTrackingRepository.sendPauseMediaEvent(audioTrackingItem = audioTrackingItem, isAudio = isAudio)
    }
    fun sendResumeMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio : Boolean) {
        pianoTrackingRepository.sendResumeMediaEvent(audioTrackingItem = audioTrackingItem, isAudio = isAudio)
    }
    fun sendStopMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio: Boolean) {
        pianoTrackingRepository.sendStopMediaEvent(audioTrackingItem = audioTrackingItem, isAudio = isAudio)
    }
    /**
     * newCursorPosition is a Long passed as given. No range check happens here, so negative or
     * past-end positions reach the repository unchanged.
     */
    fun sendSeekMediaEvent(audioTrackingItem: TrackingAudioItem, newCursorPosition : Long, isAudio : Boolean) {
        pianoTrackingRepository.sendSeekMediaEvent(audioTrackingItem = audioTrackingItem, newCursorPosition = newCursorPosition, isAudio = isAudio)
    }
    fun sendPlayerEvent(eventName: String, audioTrackingItem: TrackingAudioItem, isAudio : Boolean) {
        pianoTrackingRepository.sendPlayerEvent(eventName = eventName, audioTrackingItem = audioTrackingItem, isAudio = isAudio)
    }
    fun sendChangeSpeed(audioTrackingItem: TrackingAudioItem) {
        pianoTrackingRepository.sendChangeSpeed(audioTrackingItem = audioTrackingItem)
    }
    /**
     * deepLinkInfos may be null as a whole, and its values may also be null. The map is handed
     * over as the same reference, not copied.
     */
    fun setIsFromDeeplink(isFromDeeplink: Boolean, deepLinkInfos: HashMap<String, Any?>?) {
        pianoTrackingRepository.setIsFromDeeplink(isFromDeeplink = isFromDeeplink, deepLinkInfos = deepLinkInfos)
    }
}
