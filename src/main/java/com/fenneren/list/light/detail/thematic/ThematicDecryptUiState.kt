/*
 * Screen state for a thematic list; a default-built state is loading, with an empty title, no
 * carousel entries and no message.
 */
package com.fenneren.list.light.detail.thematic

import com.fenneren.base.UiMessage
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse

class ThematicDecryptUiState(
    val title: String = "",
    val carrouselList: List<CarrouselCallPodcastResponse> = mutableListOf(),
    val isLoading: Boolean = true,
    val uiMessage: UiMessage? = null
)
