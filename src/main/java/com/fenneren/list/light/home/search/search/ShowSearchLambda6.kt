/*
 * Renders ShowSearch with the same empty state and no-op callbacks as showSearchPreview1, so both
 * draw identical output.
 */
package com.fenneren.list.light.home.search.search

import androidx.compose.runtime.Composable

val showSearchPreview2 : @Composable () -> Unit = @Composable {
        ShowSearch(state = ShowsSearchUiState(title = "Show Search", list = arrayListOf()), onBackNavigation = { }, navigateToPodcastDetail = { _ -> }, onSearch = { }, {  })
    }
