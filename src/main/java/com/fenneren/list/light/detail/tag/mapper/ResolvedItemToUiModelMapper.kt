package com.fenneren.list.light.detail.tag.mapper

import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.ResolvedItem
import com.fenneren.list.light.detail.tag.DecryptedUiModel

/**
 * Keeps order and size. images comes from images, and only PLAYING sets isPlaying; any other
 * play state maps to false.
 */
fun List<ResolvedItem>.toUiModel(): List<DecryptedUiModel> {
    return this.map {
        DecryptedUiModel(
            uid = it.uid,
            date = it.date,
            title = it.title,
            intro = it.intro,
            images = it.images,
            emissionName = it.emissionName,
            readingTime = it.readingTime,
            downloadStatus = it.downloadStatus,
            isPlaying = it.playState == PlayState.PLAYING
        )
    }
}
