/*
 * Snapshot of the podcast grid screen: title, grid items, screen type, optional message and
 * loading flag, all with empty defaults.
 */
package com.fenneren.list.light.detail.grid

import com.fenneren.base.UiMessage
import com.fenneren.list.light.base.GridCarrouselUiModel

class PodcastGridUiState(
    val title: String = "",
    val products: List<GridCarrouselUiModel> = ArrayList(),
    val screenType: String = "",
    val uiMessage: UiMessage? = null,
    val isLoading: Boolean = false,
)
