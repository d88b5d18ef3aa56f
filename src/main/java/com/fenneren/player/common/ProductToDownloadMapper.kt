/*
 * Maps a Product to a Download, copying product fields and filling four slots with fixed values
 * (empty(), 0L, 3, 0.0f).
 */
package com.fenneren.player.common

import com.fenneren.base.extension.empty
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.Product

/**
 * Argument order must match Download's constructor, because every argument is passed by position.
 */
fun Product.toDownload(): Download = Download(
    guid,
    title,
    emissionName,
    surtitle,
    dateWrapper.date,
    urlWrapper.programImgUrl,
    urlWrapper.soundUrl,
    soundReadingTime,
    urlWrapper.shortyUrl,
    empty(),
    0L,
    3,
    intro,
    0.0f,
    lastPlayPosition
)
