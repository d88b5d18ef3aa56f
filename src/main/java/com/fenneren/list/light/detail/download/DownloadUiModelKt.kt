/*
 * Maps domain Download records one to one into DownloadUiModel for display.
 */
@file:JvmName("DownloadUiModelKt")

package com.fenneren.list.light.detail.download

import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.PlayState

/**
 * isPlaying is true only when playState equals PlayState.PLAYING, and any other state gives false.
 */
fun Download.toUiModel() = DownloadUiModel(
    uid = uid,
    progression = progression,
    title = title,
    emissionName = emissionName,
    date = date,
    time = time,
    downloadStatus = downloadStatus,
    isPlaying = playState == PlayState.PLAYING,
    shareLink = shareLink,
    soundUrl = soundUrl,
)
/**
 * Keeps order and size, so an empty input list gives an empty result.
 */
fun List<Download>.toUiModels() = map { it.toUiModel() }
