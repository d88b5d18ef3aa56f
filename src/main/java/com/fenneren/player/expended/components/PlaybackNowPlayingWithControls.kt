/*
 * Builds the expanded player's now-playing panel in Jetpack Compose: an optional title block, a
 * seek bar, the main transport row and a bottom row of speed, share, download and cast controls.
 * PlaybackNowPlayingWithControls is the entry point; it turns the now-playing model, playback
 * state and ad flags into plain values and lambdas for the three child composables. Nothing here
 * changes playback itself: every action goes back to the caller through the callbacks passed in.
 * Whether an ad is playing is checked throughout, to swap the title and progress source and to
 * disable seeking, speed and download. Speed-menu state lives only in PlaybackBottomControls.
 */
package com.fenneren.player.expended.components

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.IosShare
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.mediarouter.app.MediaRouteButton
import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.core.compose.IconButton
import com.fenneren.core.compose.ProgressIndicator
import com.fenneren.core.themes.contentPadding
import com.fenneren.core.themes.contentPaddingLarge
import com.fenneren.core.themes.disabledAlpha
import com.fenneren.core.themes.horizontalPadding
import com.fenneren.player.R
import com.fenneren.player.common.DownloadStatus
import com.fenneren.player.common.NowPlayingUiModel
import com.fenneren.player.common.PlayBackStateUiModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Stacks title, progress, transport and bottom controls in one centred column, passing caller
 * callbacks straight through. It holds no state of its own, so what it shows depends only on its
 * arguments in each recomposition.
 */
@Composable
fun PlaybackNowPlayingWithControls(
    downloadStatus: DownloadStatus,
    nowPlaying: NowPlayingUiModel,
    playbackState: PlayBackStateUiModel,
    playbackProgress: PlaybackProgressState,
    isAdPlaying: Boolean,
    adsProgress: Float,
    adsDuration: Float,
    contentColor: Color,
    modifier: Modifier = Modifier,
    titleTextStyle: TextStyle,
    artistTextStyle: TextStyle,
    onlyControls: Boolean = false,
    share: () -> Unit,
    download: () -> Unit,
    delete: () -> Unit,
    seekTo: (Long) -> Unit,
    speed: (Float) -> Unit,
    fastForward: () -> Unit,
    skipToPrevious: () -> Unit,
    rewind: () -> Unit,
    skipToNext: () -> Unit,
    playPause: () -> Unit,
    isCastConnected: Boolean,
    showCastDialog: () -> Unit,
    showAvailableDevices: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = contentPaddingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With onlyControls set, the title block is skipped but the spacer below is still added,
        // so the controls keep the same top gap.
        if (onlyControls.not()) {
            // During an ad the title is replaced by the ads_playing string resource; otherwise a
            // null title or artist becomes an empty string, and the artist is upper-cased, so
            // "Band" is shown as "BAND".
            PlaybackNowPlaying(
                title = if (isAdPlaying) stringResource(R.string.ads_playing) else
                    (nowPlaying.title ?: ""),
                artist = (nowPlaying.artist ?: "").uppercase(),
                isLive = nowPlaying.artist != "LIVE",
                titleTextStyle = titleTextStyle,
                artistTextStyle = artistTextStyle,
            )
        }
        Spacer(Modifier.height(contentPaddingLarge))
        // The seek bar appears only for ads or when the item has a positive duration, so an item
        // whose duration is 0 or negative gets no progress bar at all.
        if (isAdPlaying || nowPlaying.duration > 0) {
            // For ads, a fresh PlaybackProgressState is built from the float ad duration and
            // progress, truncated by toLong, so 15.9f becomes 15; otherwise the caller's progress
            // state is passed through unchanged.
            PlaybackProgress(
                isBuffering = playbackState.isBuffering,
                playbackProgress = if (isAdPlaying) PlaybackProgressState(
                    adsDuration.toLong(),
                    adsProgress.toLong()
                ) else playbackProgress,
                contentColor = contentColor,
                seekTo = seekTo,
            )
        }
        PlaybackControls(
            playbackState = playbackState,
            nowPlaying = nowPlaying,
            isAdPlaying = isAdPlaying,
            contentColor = contentColor,
            skipToPrevious = skipToPrevious,
            rewind = rewind,
            fastForward = fastForward,
            skipToNext = skipToNext,
            playPause = playPause,
        )
        // isEnable combines a positive duration with no ad playing; it gates the speed chip and
        // the download or delete button, while share is gated by the ad flag alone.
        PlaybackBottomControls(
            isEnable = nowPlaying.duration > 0 && !isAdPlaying,
            isAdPlaying = isAdPlaying,
            share = share,
            download = download,
            delete = delete,
            speed = speed,
            status = downloadStatus,
            isCastConnected = isCastConnected,
            showCastDialog = showCastDialog,
            showAvailableDevices = showAvailableDevices
        )
    }

}


/**
 * Shows either two centred lines or one, depending on isLive. Every line is capped at two lines
 * with an ellipsis, so long titles never push the controls down by more than two rows.
 */
@Composable
fun PlaybackNowPlaying(
    title: String,
    artist: String,
    isLive: Boolean,
    modifier: Modifier = Modifier,
    titleTextStyle: TextStyle,
    artistTextStyle: TextStyle,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        // In this branch the artist line comes first, drawn with titleTextStyle, primary colour
        // and black weight; the title follows beneath it in artistTextStyle.
        if (isLive) {
            Text(
                text = artist,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .padding(horizontal = 10.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = titleTextStyle, color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
            )
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = horizontalPadding),
                    text = title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colors.onPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = artistTextStyle,
                )
            }
        } else {
            // With isLive false only the title is drawn, with a larger 30dp top and side padding
            // to make up for the missing artist line.
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 30.dp)
                    .padding(horizontal = 30.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = artistTextStyle,
            )
        }
    }
}

/**
 * Lays out the five transport buttons in a 288dp row. The Row weights are 4, 4, 8, 4 and 4 (24 in
 * all), so the play button gets twice the share of the leftover width that each other button gets.
 * Each icon's tint follows the same condition as its button's enabled flag, so disabled buttons
 * are also drawn dimmed.
 */
@Composable
fun PlaybackControls(
    playbackState: PlayBackStateUiModel,
    nowPlaying: NowPlayingUiModel,
    isAdPlaying: Boolean,
    contentColor: Color,
    modifier: Modifier = Modifier,
    smallRippleRadius: Dp = 30.dp,
    skipToPrevious: () -> Unit,
    rewind: () -> Unit,
    fastForward: () -> Unit,
    skipToNext: () -> Unit,
    playPause: () -> Unit,
) {
    // Read once per composition so the play and skip-next icons can be flipped horizontally in
    // right-to-left layouts.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Row(
        modifier = modifier.width(288.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Skip-previous is enabled only when the playback state reports a previous item.
        com.fenneren.core.compose.IconButton(
            onClick = skipToPrevious,
            enabled = playbackState.hasPrevious,
            rippleRadius = smallRippleRadius,
            modifier = Modifier
                .size(40.dp)
                .weight(4f),
        ) {
            Icon(
                painter = rememberVectorPainter(image = Icons.Default.SkipPrevious),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = disabledAlpha(MaterialTheme.colors.onPrimary, playbackState.hasPrevious)
            )
        }
        Spacer(Modifier.width(contentPaddingLarge))
        // Rewind and fast-forward need a known positive duration and no ad playing, because
        // seeking within an ad or an item without a length is not offered.
        com.fenneren.core.compose.IconButton(
            onClick = rewind,
            enabled = nowPlaying.duration > 0 && !isAdPlaying,
            rippleRadius = smallRippleRadius,
            modifier = Modifier
                .size(40.dp)
                .weight(4f),
        ) {
            Icon(
                painter = rememberVectorPainter(image = Icons.Default.Replay10),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = disabledAlpha(
                    MaterialTheme.colors.onPrimary,
                    nowPlaying.duration > 0 && !isAdPlaying
                )
            )
        }


        Spacer(Modifier.width(contentPadding))
        // The play button has no enabled flag, so it always takes taps, but the remembered lambda
        // drops them while an ad plays. It is keyed on isAdPlaying and playPause so a changed flag
        // or callback rebuilds it instead of keeping a stale one.
        com.fenneren.core.compose.IconButton(
            onClick = remember(isAdPlaying, playPause) {
                {
                    if (!isAdPlaying)
                        playPause()
                }
            },
            rippleRadius = 35.dp,
            modifier = Modifier
                .scale(if (isRtl) -1f else 1f, 1f)
                .size(80.dp)
                .weight(8f),
        ) {
            // The icon comes from playbackState.playImage, so switching between play and pause
            // artwork is decided by the state model, and it is tinted with the caller's
            // contentColor rather than a dimmed theme colour.
            Icon(
                painter = androidx.compose.ui.graphics.vector.rememberVectorPainter(image = playbackState.playImage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = contentColor
            )
        }
        Spacer(Modifier.width(contentPadding))
        com.fenneren.core.compose.IconButton(
            onClick = fastForward,
            enabled = nowPlaying.duration > 0 && !isAdPlaying,
            rippleRadius = smallRippleRadius,
            modifier = Modifier
                .size(40.dp)
                .weight(4f),
        ) {
            Icon(
                painter = rememberVectorPainter(Icons.Default.Forward10),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = disabledAlpha(
                    MaterialTheme.colors.onPrimary,
                    nowPlaying.duration > 0 && !isAdPlaying
                )
            )
        }
        Spacer(Modifier.width(contentPaddingLarge))
        // Skip-next is enabled only when the state reports a next item, and like the play button
        // it is mirrored with a -1 horizontal scale under right-to-left layout.
        com.fenneren.core.compose.IconButton(
            onClick = skipToNext,
            enabled = playbackState.hasNext,
            rippleRadius = smallRippleRadius,
            modifier = Modifier
                .scale(if (isRtl) -1f else 1f, 1f)
                .size(40.dp)
                .weight(4f),
        ) {
            Icon(
                painter = rememberVectorPainter(Icons.Default.SkipNext),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = disabledAlpha(MaterialTheme.colors.onPrimary, playbackState.hasNext)
            )
        }


    }
}


/**
 * Holds the only local state in this file: whether the speed menu is open and which speed label it
 * shows. Both are remembered, so they last only while this composable stays in composition. The
 * download button's action depends on the download status and, for cloud items, on the storage
 * permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PlaybackBottomControls(
    isEnable: Boolean,
    isAdPlaying: Boolean,
    modifier: Modifier = Modifier,
    smallRippleRadius: Dp = 30.dp,
    share: () -> Unit,
    download: () -> Unit,
    delete: () -> Unit,
    speed: (Float) -> Unit,
    status: DownloadStatus,
    isCastConnected: Boolean,
    showCastDialog: () -> Unit,
    showAvailableDevices: () -> Unit,
) {
    var mExpanded by remember { mutableStateOf(false) }
    // The chip text starts at "x1" and is changed only by picking a menu item here, not by reading
    // any playback speed from outside.
    var mSelectedText by remember { mutableStateOf("x1") }
    val items = listOf("x0.5", "x0.8", "x1", "x1.5", "x2")
    // From Android 13 (TIRAMISU) the media-audio read permission is requested; older versions fall
    // back to the broad external storage read permission.
    val storagePermissionState = rememberPermissionState(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_AUDIO
        } else {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The menu is anchored inside the row next to the speed chip; tapping outside calls
        // onDismissRequest, which closes it without changing the speed.
        DropdownMenu(
            expanded = mExpanded,
            onDismissRequest = { mExpanded = false },
            modifier = Modifier.width(80.dp),
            content = {
                items.forEach { label ->
                    DropdownMenuItem({
                        // The label text itself gives the speed: removing the "x" prefix from
                        // "x1.5" leaves "1.5", which is parsed to 1.5f and passed to speed before
                        // the menu closes.
                        mSelectedText = label
                        speed(label.removePrefix("x").toFloat())
                        mExpanded = false

                    }) {
                        Text(text = label)
                    }
                }
            }
        )
        // Tapping the chip toggles the menu open or closed; it is disabled during ads and for
        // items without a positive duration.
        IconButton(
            onClick = { mExpanded = !mExpanded },
            enabled = isEnable,
            rippleRadius = smallRippleRadius,
            modifier = Modifier
                .padding(top = 5.dp)
                .width(50.dp)
                .height(30.dp)
            ,
        ) {

            Card(
                shape = RoundedCornerShape(50),
                backgroundColor = disabledAlpha(MaterialTheme.colors.onSurface, isEnable),
                modifier = Modifier
                    .width(47.dp)
                    .height(25.dp)
            ) {
                Text(text = mSelectedText)
            }
        }
        Spacer(Modifier.width(contentPadding))

        // Share is remembered per callback, so recomposition reuses the same lambda until share
        // changes.
        IconButton(
            onClick = remember(share) { { share() } },
            enabled = !isAdPlaying,
            rippleRadius = smallRippleRadius,
        ) {
            Icon(
                painter = rememberVectorPainter(image = Icons.Rounded.IosShare),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = disabledAlpha(MaterialTheme.colors.onPrimary, !isAdPlaying)
            )
        }
        Spacer(Modifier.width(contentPadding))
        // One button serves both delete and download; its lambda is rebuilt whenever the status,
        // delete, download or permission state changes.
        IconButton(
            enabled = isEnable,
            rippleRadius = smallRippleRadius,
            onClick = remember(status, delete, storagePermissionState, download) {
                {
                    // A Disk item is deleted at once. A Cloud item downloads only if the
                    // permission is already granted; if not, the system permission prompt is shown
                    // and download is not called, so the user must tap again after granting. Any
                    // other status does nothing on tap.
                    if (status == DownloadStatus.Disk) {
                        delete()
                    } else if (status == DownloadStatus.Cloud) {
                        when (storagePermissionState.status) {
                            PermissionStatus.Granted -> download()
                            is PermissionStatus.Denied -> storagePermissionState.launchPermissionRequest()
                        }
                    }
                }
            },
        ) {
            // The icon mirrors the click branches: a delete icon for Disk, a download icon for
            // Cloud, a small spinner while Running, and nothing for any other status.
            when (status) {
                DownloadStatus.Disk -> {
                    DownloadIcon(
                        icons = Icons.Rounded.Delete,
                        tinColor = MaterialTheme.colors.primary, isEnable
                    )
                }

                DownloadStatus.Cloud -> {
                    DownloadIcon(
                        icons = Icons.Outlined.FileDownload,
                        tinColor = MaterialTheme.colors.onSurface, isEnable
                    )
                }

                DownloadStatus.Running -> {
                    ProgressIndicator(
                        modifier = Modifier
                            .size(25.dp)
                            .padding(top = 0.dp),
                        strokeWidth = 3.dp
                    )
                }

                else -> {}
            }
        }
        Spacer(Modifier.width(contentPadding))
        // The cast button receives the connection flag positionally and both dialog callbacks by
        // name; this row does nothing else for casting.
        CastButton(
            isCastConnected,
            showCastDialog = showCastDialog,
            showAvailableDevices = showAvailableDevices
        )
    }
}

/**
 * Puts a queue drawable inside a Material icon button, inside a start-aligned row.
 */
@Composable
private fun CustomCastButton() {
    val context = LocalContext.current
    val mediaRouterButton = remember { MediaRouteButton(context) }
    Row(
        modifier = Modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        MaterialIconButton(
            onClick = {},
            modifier = Modifier.padding(8.dp)
        ) {
            androidx.compose.material.Icon(
                painter = painterResource(id = R.drawable.ic_queue),
                contentDescription = ""
            )
        }
    }

}

/**
 * Draws an icon at 36dp with a 6dp top pad, dimming its tint through disabledAlpha when isEnable
 * is false; without a tint argument it uses the theme's onPrimary colour.
 */
@Composable
private fun DownloadIcon(
    icons: ImageVector,
    tinColor: Color = MaterialTheme.colors.onPrimary,
    isEnable: Boolean,
) {
    Icon(
        painter = rememberVectorPainter(image = icons),
        contentDescription = null,
        tint = disabledAlpha(tinColor, isEnable),
        modifier = Modifier
            .size(36.dp)
            .padding(top = 6.dp)
    )
}
