/*
 * Chooses one of two card layouts for a single product edition and wraps the caller's callbacks as
 * argument-free lambdas that the chosen layout calls. Every callback gets product.guid. play and
 * playBottomSheet also get the list index, and delete also gets soundUrl.
 */
package com.fenneren.list.light.detail.commun

import androidx.compose.runtime.Composable
import com.fenneren.list.light.detail.podcast.ProductDetailUiModel

/**
 * isFullCard alone picks the layout. index is never read here except to pass it on to the play
 * callbacks.
 */
@Composable
fun EditionCard(
    product: ProductDetailUiModel,
    isFullCard: Boolean,
    index: Int,
    download: (String) -> Unit,
    playBottomSheet: (String, Int) -> Unit,
    share: (String, Boolean) -> Unit,
    delete: (String, String) -> Unit,
    play: (String, Int) -> Unit
) {
    if (isFullCard) {
        // Gets the whole product and no emission title; share is called with false in both layouts.
        EditionFullCard(
            product = product,
            showTitle = false,
            isPlaying = product.isPlaying,
            share = { share(product.guid, false) },
            download = { download(product.guid) },
            delete = { delete(product.guid, product.soundUrl) },
            play = { play(product.guid, index) },
            playBottomSheet = { playBottomSheet(product.guid, index) },
        )
    } else {
        // This layout is given separate fields rather than the product, so a new
        // ProductDetailUiModel field reaches it only if it is passed here.
        EditionLightCard(
            progress = product.progress,
            title = product.title,
            emissionName = product.emissionName,
            date = product.date,
            soundReadingTime = product.soundReadingTime,
            downloadStatus = product.downloadStatus,
            isPlaying = product.isPlaying,
            share = { share(product.guid, false) },
            download = { download(product.guid) },
            delete = { delete(product.guid, product.soundUrl) },
            play = { play(product.guid, index) },
            playBottomSheet = { playBottomSheet(product.guid, index) },
        )
    }
}
