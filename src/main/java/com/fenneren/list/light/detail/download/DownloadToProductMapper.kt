/*
 * Converts between the domain Download and the list Product in both directions. Going to Product,
 * the Download image fills both programImgUrl and shortyUrl, while coming back those two go to
 * separate Download slots.
 */
@file:JvmName("DownloadToProductMapperKt")

package com.fenneren.list.light.detail.download

import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.Product

fun Download.toProduct(): Product =
    Product(
        guid = uid,
        title = title,
        surtitle = description,
        emissionName = emissionName,
        soundReadingTime = time,
        urlWrapper = Product.UrlWrapper(
            programImgUrl = image,
            shortyUrl = image,
            soundUrl = file
        ),
        dateWrapper = Product.DateWrapper(date),
        intro = intro,
    ).also {
        // Status, play position and progress are assigned after construction inside also, so the
        // returned Product already carries them.
        it.downloadStatus = downloadStatus
        it.lastPlayPosition = position
        it.progress = progression
    }

/**
 * Arguments are positional, so their order must follow Download's constructor; the empty string,
 * 0L and 3 are fixed values not read from the Product.
 */
fun Product.toDownload(): Download =
    Download(
        guid,
        title,
        emissionName,
        surtitle,
        dateWrapper.date,
        urlWrapper.programImgUrl,
        urlWrapper.soundUrl,
        soundReadingTime,
        urlWrapper.shortyUrl,
        "",
        0L,
        3,
        intro,
        progress,
        lastPlayPosition,
    )
