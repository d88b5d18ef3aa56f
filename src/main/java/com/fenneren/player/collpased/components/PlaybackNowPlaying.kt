/*
 * Renders the collapsed player's now-playing strip: a row holding cover art or a small spacer,
 * followed, unless only the cover is wanted, by a PlaybackPager built from the now-playing and
 * queue models. Each pager page is drawn by the second overload, which stacks an artist line above
 * a title line. The row overload forwards isAdPlaying to every page and hands skipToQueueItem to
 * the pager.
 */
package com.fenneren.player.collpased.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenneren.core.themes.contentPadding
import com.fenneren.core.themes.contentPaddingSmall
import com.fenneren.core.themes.contentPaddingTiny
import com.fenneren.core.themes.smallCellShape
import com.fenneren.player.R
import com.fenneren.player.common.CoverImage
import com.fenneren.player.common.NowPlayingUiModel
import com.fenneren.player.common.PlaybackQueueUiModel
import com.fenneren.player.expended.components.PlaybackPager
import java.util.Locale

/**
 * The row takes weight 3 in cover-only mode and 7 otherwise, so its share of the parent row
 * changes with the mode. The cover is sized to maxHeight minus contentPadding; for example, a
 * maxHeight of 64.dp with a contentPadding of 16.dp gives a 48.dp cover.
 */
@Composable
internal fun RowScope.PlaybackNowPlaying(
    nowPlayingUiModel: NowPlayingUiModel,
    playbackQueueUiModel: PlaybackQueueUiModel,
    isAdPlaying: Boolean,
    maxHeight: Dp,
    modifier: Modifier = Modifier,
    coverOnly: Boolean = false,
    skipToQueueItem: (itemId: Long) -> Unit,
) {
    Row(
        modifier = modifier
            .weight(if (coverOnly) 3f else 7F)
            .padding(start = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(contentPaddingTiny),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (nowPlayingUiModel.hasCover) {
            CoverImage(
                data = nowPlayingUiModel.coverUrl,
                modifier = Modifier.padding(contentPaddingSmall),
                size = maxHeight - contentPadding,
                shape = smallCellShape,
                elevation = 0.dp,
            )
        } else {
            // With no cover, this spacer keeps the text away from the row's start edge.
            Spacer(
                modifier = Modifier.width(contentPaddingSmall)
            )
        }


        // In cover-only mode no pager is built, so skipToQueueItem is never passed on.
        if (coverOnly.not()) {
            PlaybackPager(nowPlayingUiModel, playbackQueueUiModel, skipToQueueItem = skipToQueueItem) { nowPlaying, _, baseModifier ->
                PlaybackNowPlaying(
                    model = nowPlaying,
                    isAdPlaying = isAdPlaying,
                    modifier = baseModifier
                )
            }
        }
    }
}

/**
 * The body runs inside model?.let, so a null model emits nothing and returns null; a non-null
 * model returns Unit after drawing the column.
 */
@Composable
internal fun PlaybackNowPlaying(
    model: NowPlayingUiModel?,
    isAdPlaying: Boolean,
    modifier: Modifier = Modifier
): Unit? = model?.let { audio ->
    Column(
        modifier = Modifier.fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The ad flag takes precedence over the artist. An artist equal to "LIVE" in any letter
        // case, such as "live" or "Live", shows the live label. Any other artist is uppercased
        // with Locale.ROOT, so the result does not change with the device locale.
        val artistString = if (isAdPlaying) {
            stringResource(id = R.string.ads_playing)
        } else if (audio.artist.equals("LIVE", true)) stringResource(id = R.string.player_screen_live)
        else audio.artist.toUpperCase(Locale.ROOT)

        // In right-to-left layouts this line uses subtitle1 with its font size set to 14.sp; in
        // other layouts subtitle1 is used unchanged.
        Text(
            text = artistString,
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (LocalLayoutDirection.current == LayoutDirection.Rtl)
                MaterialTheme.typography.subtitle1.copy(
                    fontSize = 14.sp
                ) else MaterialTheme.typography.subtitle1
        )

        // Medium content alpha is provided only around the title, so the artist line above it is
        // outside this scope.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(
                text = audio.title,
                color = MaterialTheme.colors.onPrimary,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (LocalLayoutDirection.current == LayoutDirection.Rtl)
                    MaterialTheme.typography.subtitle1.copy(
                        fontSize = 14.sp
                    ) else MaterialTheme.typography.subtitle1
            )
        }
    }
}
