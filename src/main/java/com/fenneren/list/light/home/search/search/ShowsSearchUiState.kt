/*
 * Holds the show search screen's state: title, screen type, result items, an optional message and
 * a loading flag.
 */
package com.fenneren.list.light.home.search.search

import com.fenneren.base.UiMessage
import com.fenneren.list.light.base.GridCarrouselUiModel

/**
 * Every field has a default, so ShowsSearchUiState() gives an empty, idle state; all fields are
 * vals, so a change means a new instance.
 */
class ShowsSearchUiState (
    val title: String = "",
    val screenType: String = "",
    val list : List<GridCarrouselUiModel> = arrayListOf(),
    val uiMessage: UiMessage? = null,
    val isLoading: Boolean = false
)
