/*
 * Renders the collapsed "mini" playback bar and connects it to its view model. The first overload
 * gets a `MiniControlsViewModel` from Hilt. The second collects that view model's `uiState` and
 * forwards its actions as callbacks. The third slides the bar in or out based on `isVisible`. The
 * last one is stateless and draws the bar itself: a tap or an upward drag opens the full-screen
 * player, a long press or double tap toggles play/pause, and dismissing stops playback. Its
 * measured width-to-height ratio decides whether the play/pause button and the now-playing details
 * fit.
 */
package com.fenneren.player.collpased

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.core.compose.Dismissable
import com.fenneren.core.themes.border
import com.fenneren.core.themes.darkBorder
import com.fenneren.player.collpased.components.PlaybackNowPlaying
import com.fenneren.player.collpased.components.PlaybackPlayPause
import com.fenneren.player.collpased.components.PlaybackProgress
import com.fenneren.player.common.NowPlayingUiModel
import com.fenneren.player.common.PlaybackQueueUiModel
import com.fenneren.player.utils.PlaybackMiniControlsDefaults

@Composable
fun MiniControls(
    modifier: Modifier = Modifier,
    openFullScreen: () -> Unit,
) {
    // `hiltViewModel` resolves against the nearest ViewModelStoreOwner, so recompositions reuse
    // one instance instead of creating a new view model each time.
    val viewModel: MiniControlsViewModel = hiltViewModel()
    MiniControls(viewModel, modifier, openFullScreen)
}

@Composable
internal fun MiniControls(
    viewModel: MiniControlsViewModel,
    modifier: Modifier,
    openFullScreen: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED; each new `uiState` emission
    // recomposes the bar.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    MiniControls(
        state = state,
        modifier = modifier,
        openFullScreen = openFullScreen,
        onStop = { viewModel.stop() },
        onPlayPause = { viewModel.playPause() },
        skipToQueueItem = viewModel::skipToQueueItem,
    )
}

@Composable
internal fun MiniControls(
    state: MiniControlsUiState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    openFullScreen: () -> Unit,
    onStop: () -> Unit,
    onPlayPause: () -> Unit,
    skipToQueueItem: (Long) -> Unit,
) {
    AnimatedVisibility(
        visible = state.isVisible,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it / 2 }),
        exit = slideOutVertically(targetOffsetY = { it / 2 }),
    ) {
        MiniControls(
            isBuffering = state.isBuffering,
            nowPlayingUiModel = state.nowPlayingUiModel,
            playbackQueueUiModel = state.playbackQueueUiModel,
            playbackProgress = state.playbackProgress,
            isAdPlaying = state.isAdPlaying,
            isPlaybackProgressVisible = state.isPlaybackProgressVisible,
            playIcon = state.playIcon,
            onPlayPause = onPlayPause,
            onStop = onStop,
            contentPadding = contentPadding,
            openFullScreen = openFullScreen,
            skipToQueueItem = skipToQueueItem,
        )
    }
}

@Composable
fun MiniControls(
    isBuffering: Boolean,
    nowPlayingUiModel: NowPlayingUiModel,
    playbackQueueUiModel: PlaybackQueueUiModel,
    playbackProgress: PlaybackProgressState,
    isAdPlaying: Boolean,
    isPlaybackProgressVisible: Boolean,
    playIcon: ImageVector,
    onPlayPause: () -> Unit,
    onStop: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    height: Dp = 56.dp,
    openFullScreen: () -> Unit,
    skipToQueueItem: (Long) -> Unit,
) {
    val color = MaterialTheme.colors.primary
    // Read once per composition and used only to choose between the dark and light border colours.
    val dark = isSystemInDarkTheme()

    // `onStop` is passed as the dismiss action, so dismissing the bar and stopping playback are
    // the same callback.
    Dismissable(onDismiss = onStop) {
        // Holds the offset accumulated over the current drag, clamped to zero or below.
        // It survives recomposition and is reset when the next drag starts.
        var offsetY by remember { mutableStateOf(0f) }

        // Only the top corners are rounded, so the bar sits flush against whatever is below it.
        val shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
        val borderColor = if (dark) darkBorder else border
        val border = BorderStroke(0.8.dp, borderColor)

        // Only upward drags are kept; finishing one opens the full-screen player.
        val state = rememberDraggableState { delta ->
            offsetY = (offsetY + delta).coerceAtMost(0f)
        }

        // Because `onDoubleClick` is set, a single tap fires `openFullScreen` only after the
        // double-tap timeout passes. The drag check uses the clamped net offset. Dragging up 30px
        // then down 10px leaves -20, so the full-screen player opens. Dragging down 20px clamps
        // the offset to 0, and a further 5px up leaves -5, which also opens it. A purely downward
        // drag stays at 0 and does nothing.
        Surface(
            modifier = modifier
                .animateContentSize()
                .combinedClickable(
                    onClick = openFullScreen,
                    onLongClick = onPlayPause,
                    onDoubleClick = onPlayPause,
                )
                .draggable(
                    state = state,
                    orientation = Orientation.Vertical,
                    onDragStarted = { offsetY = 0f },
                    onDragStopped = { if (offsetY < 0f) openFullScreen() },
                ),
            shape = shape,
            elevation = 0.dp,
            border = border,
        ) {
            Column {
                // Both flags start true and are only corrected after the first layout pass, so the
                // first frame shows every part and can recompose right after.
                var controlsVisible by remember { mutableStateOf(true) }
                var nowPlayingVisible by remember { mutableStateOf(true) }

                Row(
                    modifier = Modifier
                        .height(height)
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colors.surface)
                        .onGloballyPositioned { coordinates ->
                            // Visibility depends on the height-to-width ratio of the bar.
                            controlsVisible = (coordinates.size.height.toFloat() / coordinates.size.width) < 0.9
                            // The ratio uses the outer size of the fixed-height Row. A 56dp bar on
                            // a 360dp width gives about 0.16, so everything is shown. At 100dp
                            // wide the ratio is 0.56, so play/pause stays but now-playing shrinks
                            // to its cover. At 60dp wide the ratio is about 0.93, so both are
                            // hidden. A zero width gives Infinity or NaN, and both comparisons are
                            // then false.
                            nowPlayingVisible = (coordinates.size.height.toFloat() / coordinates.size.width) < 0.5
                        }
                        .padding(if (controlsVisible) contentPadding else PaddingValues())
                        .padding(end = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Gives the now-playing and play/pause children the theme's primary colour as
                    // their default content colour.
                    CompositionLocalProvider(
                        LocalContentColor provides color,
                    ) {
                        // `coverOnly` follows the 0.5 ratio threshold. `maxHeight` is the bar
                        // height, which bounds the cover art.
                        PlaybackNowPlaying(
                            nowPlayingUiModel = nowPlayingUiModel,
                            playbackQueueUiModel = playbackQueueUiModel,
                            isAdPlaying = isAdPlaying,
                            maxHeight = height,
                            coverOnly = !nowPlayingVisible,
                            skipToQueueItem = skipToQueueItem,
                        )

                        if (controlsVisible) {
                            PlaybackPlayPause(
                                playIcon = playIcon,
                                isAdPlaying = isAdPlaying,
                                onPlayPause = onPlayPause,
                            )
                        }
                    }
                }

                if (isPlaybackProgressVisible) {
                    PlaybackProgress(
                        isBuffering = isBuffering,
                        color = color,
                        playbackProgress = playbackProgress
                    )
                } else {
                    // Takes up the same height as the progress bar, so the bar's overall height
                    // does not jump when progress is shown or hidden.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(PlaybackMiniControlsDefaults.progressHeight),
                    )
                }
            }
        }
    }
}
