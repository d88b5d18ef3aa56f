/*
 * Draws the podcast header's action row: a bookmark button, a share button and a play button
 * pushed to the far end. Bookmark state is held in a remembered MutableState so the label and tint
 * change as soon as it is clicked, while the caller's bookmark callback carries out the action.
 * The two private helpers read that state to choose the text and the tint.
 */
package com.fenneren.list.light.detail.podcast.header

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryAdd
import androidx.compose.material.icons.rounded.IosShare
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenneren.core.compose.ButtonWithImage
import com.fenneren.core.compose.PlayButton
import com.fenneren.core.themes.fmmWhiteColor

import com.fenneren.list.R

@Composable
fun HeaderButton(
    isBookmark: Boolean,
    isPlaying: Boolean,
    isNews: Boolean,
    play: () -> Unit,
    share: () -> Unit,
    bookmark: () -> Unit
) {
    // Seeded from isBookmark only on first composition; remember has no key, so a later isBookmark
    // value does not reset it.
    val subscribeModifier = remember { mutableStateOf(isBookmark) }
    val favTextResId = getFavText(isNews, subscribeModifier)
    Spacer(modifier = Modifier.height(15.dp))
    Row(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val isDarkMode = isSystemInDarkTheme()
        ButtonWithImage(
            title = favTextResId,
            onClick = {
                subscribeModifier.value = !isBookmark
                bookmark.invoke()
            },
            image = Icons.Filled.LibraryAdd,
            tinColor = getAddLibraryTinColor(subscribeModifier, isDarkMode)
        )
        ButtonWithImage(
            title = stringResource(R.string.share),
            onClick = { share.invoke() },
            image = Icons.Rounded.IosShare,
            tinColor = if (isDarkMode) fmmWhiteColor else Color.Unspecified
        )
        // Takes all spare width so the play button sits at the row's end.
        Spacer(modifier = Modifier.weight(1f))
        PlayButton(isPlaying, 62.dp) {
            play.invoke()
        }
    }
}

@Composable
private fun getAddLibraryTinColor(
    subscribeModifier: MutableState<Boolean>,
    isDarkMode: Boolean,
) = when {
    // Bookmarked is checked before dark mode, so a bookmarked button uses the primary colour in
    // both themes.
    subscribeModifier.value -> MaterialTheme.colors.primary
    isDarkMode -> fmmWhiteColor
    else -> Color.Unspecified
}

@Composable
private fun getFavText(
    isNews: Boolean,
    subscribeModifier: MutableState<Boolean>,
) = if (isNews) {
    if (subscribeModifier.value) stringResource(R.string.unsubscribe)
    else stringResource(R.string.subscribe)
} else {
    if (subscribeModifier.value) stringResource(R.string.default_unsubscribe)
    else stringResource(R.string.default_subscribe)
}
