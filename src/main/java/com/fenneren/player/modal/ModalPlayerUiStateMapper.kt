/*
 * Flattens a domain Product into the display model: the sound and shorty URLs and the date are
 * lifted out of their wrappers, the reading time is formatted, and HTML is stripped from the
 * intro.
 */
package com.fenneren.player.modal

import com.fenneren.base.extension.removeHtml
import com.fenneren.base.extension.toTimeFormat
import com.fenneren.domain.models.products.list.Product

fun Product.toUiModel(): ProductUiModel {
    return ProductUiModel(
        guid = guid,
        title = title,
        soundUrl = urlWrapper.soundUrl,
        shortyUrl = urlWrapper.shortyUrl,
        emissionName = emissionName,
        date = dateWrapper.date,
        downloadStatus = downloadStatus,
        soundReadingTime = soundReadingTime.toTimeFormat(),
        intro = intro.removeHtml()
    )
}
