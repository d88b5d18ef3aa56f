/*
 * Search screen snapshot: collected carrousel responses, a loading flag that starts true, and an
 * optional message.
 */
package com.fenneren.list.light.home.search

import com.fenneren.base.UiMessage
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse

class HomeSearchUiState(
    val carrouselList: List<CarrouselCallPodcastResponse> = ArrayList(),
    val isLoading: Boolean = true,
    val uiMessage: UiMessage? = null,
)
