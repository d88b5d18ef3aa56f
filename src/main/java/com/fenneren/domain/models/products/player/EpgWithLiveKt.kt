/*
 * Maps a live programme to a TrackingAudioItem: the page name and youtubeId come from the
 * receiver, with null becoming empty, speed and currentTime come from the caller, and every other
 * argument is fixed.
 */
package com.fenneren.domain.models.products.player

import com.fenneren.base.commun.TrackingAudioItem
import com.fenneren.base.extension.empty

fun EpgWithLive.toVideoTrackingItem(speed: Float, currentTime: Long, duration: Int) = TrackingAudioItem(
    "Direct",
    trackingPageName.orEmpty(),
    -1,
    -1,
    emptyArray(),
    "",
    "",
    speed,
    "Live",
    empty(),
    "Direct",
    "",
    "Direct",
    youtubeId.orEmpty(),
    currentTime.toInt()
)
