/*
 * Podcast detail screen state: header, product rows, card mode flag, optional error message and
 * loading flag, all with defaults.
 */
package com.fenneren.list.light.detail.podcast

import com.fenneren.base.UiMessage

class PodcastDetailUiState(
    val headerUiModel: PodcastDetailHeaderUiModel = PodcastDetailHeaderUiModel(),
    val products: List<ProductDetailUiModel> = ArrayList(),
    val isFullCard: Boolean = false,
    val isError: UiMessage? = null,
    val isLoading: Boolean = false
)
