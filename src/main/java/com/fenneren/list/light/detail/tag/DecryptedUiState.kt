/*
 * Read-only state holder for a list of item models, a title, an optional message and a loading
 * flag, defaulting to empty, null or false.
 */
package com.fenneren.list.light.detail.tag

import com.fenneren.base.UiMessage

class DecryptedUiState(
    val resolvedItemList: List<DecryptedUiModel> = ArrayList(),
    val title: String = "",
    val uiMessage: UiMessage? = null,
    val isLoading: Boolean = false,
)
