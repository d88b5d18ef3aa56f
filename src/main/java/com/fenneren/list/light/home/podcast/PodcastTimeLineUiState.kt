/*
 * Holds the podcast timeline screen state that the top bar and carousel content read.
 */
package com.fenneren.list.light.home.podcast

import com.fenneren.base.UiMessage
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse

/**
 * The defaults describe the first frame: loading, toolbar hidden, empty carousel and no message.
 */
class PodcastTimeLineUiState(
    val showToolbar: Boolean = false,
    val carrouselList: List<CarrouselCallPodcastResponse> = arrayListOf(),
    val languageUiModel: LanguageUiModel = LanguageUiModel(),
    val isLoading: Boolean = true,
    val uiMessage: UiMessage? = null
)
