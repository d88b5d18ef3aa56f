package com.fenneren.list.light.detail.commun

import androidx.compose.runtime.Composable
import com.fenneren.list.light.detail.podcast.ProductDetailUiModel

/**
 * Chooses the full or light edition layout. Both branches wire the same click callbacks, so a
 * change to one handler has to be made in both.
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
        // Gets the whole product and no divider; share is called with false in both layouts.
        EditionFullCard(
            product = product,
            showDivider = false,
            isPlaying = product.isPlaying,
            shareClick = { share(product.guid, false) },
            downloadClick = { download(product.guid) },
            deleteClick = { delete(product.guid, product.soundUrl) },
            editionClick = { play(product.guid, index) },
            playMenuClick = { playBottomSheet(product.guid, index) },
        )
    } else {
        // Takes only single fields, so any new product data must be passed here explicitly.
        EditionLightCard(
            progress = product.progress,
            title = product.title,
            emissionTitle = product.emissionName,
            date = product.date,
            time = product.soundReadingTime,
            downloadStatus = product.downloadStatus,
            isPlaying = product.isPlaying,
            shareClick = { share(product.guid, false) },
            downloadClick = { download(product.guid) },
            deleteClick = { delete(product.guid, product.soundUrl) },
            editionClick = { play(product.guid, index) },
            playMenuClick = { playBottomSheet(product.guid, index) },
        )
    }
}
