package com.fenneren.list.light.home.search.search

import androidx.compose.runtime.Composable

val showSearchPreview2 : @Composable () -> Unit = @Composable {
        // Same arguments as showSearchPreview1, so both previews render alike.
        ShowSearch(showsSearchUiState = ShowsSearchUiState(title = "Show Search", list = arrayListOf()), showUiEventToSearch = { }, onSearch = { _ -> }, onRetry = { }, {  })
    }
