/*
 * Immutable snapshot of the library screen holding carousel responses, bookmark items, the
 * download count and two loading flags, which by default is still loading with nothing loaded.
 */
package com.fenneren.list.light.home.library

import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.list.light.base.GridCarrouselUiModel

internal class LibraryUiState(
    val carrousels: List<CarrouselCallPodcastResponse> = mutableListOf(),
    val bookmarks: List<GridCarrouselUiModel> = mutableListOf(),
    val nbDownloaded: Int = 0,
    val isBookmarkLoaded: Boolean = false,
    val isLoading: Boolean = true,
)
