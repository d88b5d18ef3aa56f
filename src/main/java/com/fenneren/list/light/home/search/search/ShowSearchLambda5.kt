/*
 * Holds a composable lambda rendering ShowSearch with an empty list and no-op callbacks; the last
 * callback is passed positionally.
 */
package com.fenneren.list.light.home.search.search

import androidx.compose.runtime.Composable

val showSearchPreview1 : @Composable () -> Unit = @Composable {
        ShowSearch(state = ShowsSearchUiState(title = "Show Search", list = arrayListOf()), onBackNavigation = { }, navigateToPodcastDetail = { _ -> }, onSearch = { }, {  })
    }
