/*
 * Immutable time-list screen state: title, downloads, optional UI message and loading flag, with
 * empty defaults.
 */
package com.fenneren.list.light.detail.time

import com.fenneren.base.UiMessage
import com.fenneren.domain.models.products.Download

class TimeListUiState(
    val title: String = "",
    val downloads: List<Download> = arrayListOf(),
    val uiMessage: UiMessage? = null,
    val isLoading: Boolean = false,
)
