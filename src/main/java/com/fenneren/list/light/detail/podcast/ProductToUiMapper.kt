/*
 * Converts domain products into detail UI models, one per product in the same order, lifting
 * fields out of the nested date and URL wrappers.
 */
package com.fenneren.list.light.detail.podcast

import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.Product

fun List<Product>.toUi(): List<ProductDetailUiModel> {
    return map { it.toProductDetailUiModel() }
}

fun Product.toProductDetailUiModel(): ProductDetailUiModel {
    // isPlaying is true only for PlayState.PLAYING; any other play state maps to false.
    return ProductDetailUiModel(
        guid = guid,
        title = title,
        emissionName = emissionName,
        date = dateWrapper.date,
        soundReadingTime = soundReadingTime,
        downloadStatus = downloadStatus,
        isPlaying = (playState == PlayState.PLAYING),
        soundUrl = urlWrapper.soundUrl,
        progress = progress,
        highPosterUrl = urlWrapper.highPosterUrl,
    )
}
