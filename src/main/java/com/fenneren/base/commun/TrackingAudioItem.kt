package com.fenneren.base.commun

/**
 * What an audio or video player event reports to Piano AV Insights. Durations are in
 * milliseconds, -1 for live content; currentPosition is the playback position.
 */
data class TrackingAudioItem(
    val soundTitle: String,
    val soundNid: String,
    val soundEstimatedTime: Int,
    val totalDuration: Int,
    val contentGender: Array<String>,
    val articleNid: String,
    val contentDurationRange: String,
    val speedRate: Float,
    val broadcastType: String,
    val publicationDate: String,
    val showName: String,
    val emissionNid: String,
    val episodeTitle: String,
    val episodeNid: String,
    val currentPosition: Int,
)
