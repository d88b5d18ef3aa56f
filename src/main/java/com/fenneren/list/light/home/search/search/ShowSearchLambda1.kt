/*
 * Holds a composable lambda, run in a lazy list item scope, that emits a fixed 100 dp tall empty
 * spacer.
 */
package com.fenneren.list.light.home.search.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val showSearchBottomSpacer : @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(100.dp))
    }
