/*
 * Mutable display state for one downloaded item, where only uid is fixed and every other field can
 * change in place.
 */
package com.fenneren.list.light.detail.download

class DownloadUiModel(
    val uid: String,
    var progression: Float,
    var title: String,
    var emissionName: String,
    var date: String,
    var time: String,
    var downloadStatus: Int,
    var isPlaying: Boolean,
    var shareLink: String,
    var soundUrl: String,
)
