/*
 * Composable spacer used as the last item of the podcast detail lazy list, with its height set by
 * the shared endOfListSpacer theme value.
 */
package com.fenneren.list.light.detail.podcast

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenneren.core.themes.endOfListSpacer

@Composable
internal fun LazyItemScope.PodcastDetailListSpacer() = Spacer(
    modifier = Modifier.height(endOfListSpacer),
)
