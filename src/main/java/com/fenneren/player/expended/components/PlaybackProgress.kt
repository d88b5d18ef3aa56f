/*
 * Draws a playback seek bar with a buffered-progress layer and elapsed/total time labels beneath
 * it. PlaybackProgress owns a nullable drag fraction that it passes to both the slider and the
 * labels. While the user drags, both show the drag position instead of the reported progress. On
 * release, the slider turns the fraction into a seek position and calls seekTo, then clears the
 * drag. While buffering, the slider is faded by alpha and ignores input, and progress bars are
 * drawn over it instead.
 */
package com.fenneren.player.expended.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenneren.app.extension.toFloat
import com.fenneren.app.utils.millisToDuration
import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.core.compose.Delayed
import com.fenneren.core.compose.Slider
import com.fenneren.core.compose.SliderDefaults
import com.fenneren.core.themes.progressGray
import kotlin.math.roundToLong

@Composable
fun PlaybackProgress(
    isBuffering: Boolean,
    playbackProgress: PlaybackProgressState,
    contentColor: Color,
    thumbRadius: Dp = 4.dp,
    seekTo: (Long) -> Unit
) {
    // Null means no drag is in progress. The value lives here so the slider and the duration
    // labels read the same drag fraction.
    val (draggingProgress, setDraggingProgress) = remember { mutableStateOf<Float?>(null) }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        PlaybackProgressSlider(
            isBuffering,
            playbackProgress,
            draggingProgress,
            setDraggingProgress,
            thumbRadius,
            contentColor,
            seekTo
        )

        PlaybackProgressDuration(
            playbackProgress,
            draggingProgress,
            thumbRadius
        )
    }
}

@Composable
fun PlaybackProgressSlider(
    isBuffering: Boolean,
    progressState: PlaybackProgressState,
    draggingProgress: Float?,
    setDraggingProgress: (Float?) -> Unit,
    thumbRadius: Dp,
    contentColor: Color,
    seekTo: (Long) -> Unit,
    bufferedProgressColor: Color = contentColor.copy(alpha = 0.25f),
    height: Dp = 44.dp
) {
    // Wrapped with rememberUpdatedState so the release callback reads the state and drag values
    // current at release time, not those captured when the lambda was created.
    val updatedProgressState by rememberUpdatedState(progressState)
    val updatedDraggingProgress by rememberUpdatedState(draggingProgress)
    val trackColor = progressGray


    val sliderColors = SliderDefaults.colors(
        thumbColor = contentColor, //Thumb Color
        activeTrackColor = contentColor, //Track Color
        inactiveTrackColor = trackColor
    )


    // Shared by the buffered bar and the buffering bars so they line up with each other, with
    // rounded ends from the circle clip.
    val sliderModifier = Modifier
        .fillMaxWidth(0.99f)
        .clip(CircleShape)

    val bufferedProgress = progressState.bufferedProgress

    // The buffered bar eases toward each new buffered value over one second instead of jumping to
    // it.
    val animatedBufferedProgress = animatePlaybackProgress(bufferedProgress)
    val progress = progressState.progress
    Box(
        modifier = Modifier.height(height),
        contentAlignment = Alignment.Center
    ) {
        //Buffered Progress
        if (isBuffering.not()) {
            // The Box stacks children in order, so this bar is drawn behind the slider. Its
            // transparent background leaves the slider's inactive track visible.
            LinearProgressIndicator(
                progress = animatedBufferedProgress.value,
                modifier = sliderModifier,
                color = bufferedProgressColor,
                backgroundColor = Color.Transparent
            )
        }

        //Slider
        val lazySliderValue = draggingProgress ?: progress
        // The slider stays in the layout while buffering and only its alpha changes, through the
        // toFloat extension, so the Box height and label positions do not shift.
        val sliderAlpha = isBuffering.not().toFloat()
        val sliderAlphaModifier = Modifier.alpha(sliderAlpha)
        // On release with a drag, the fraction is scaled by total. For example, total 200000 and
        // drag 0.25 give seekTo(50000). A release with no drag seeks nothing. The drag is always
        // reset to null afterwards, so the slider falls back to the reported progress.
        Slider(
            value = lazySliderValue,
            modifier = sliderAlphaModifier,
            onValueChange = {
                if (isBuffering.not()) {
                    // Ignores input while buffering, so no drag value is stored and no seek
                    // happens.
                    setDraggingProgress(it)
                }
            },
            onValueChangeFinished = {
                updatedDraggingProgress?.let { drag ->
                    seekTo.invoke((updatedProgressState.total * drag).roundToLong())
                }

                setDraggingProgress(null)
            },
            colors = sliderColors,
            thumbRadius = thumbRadius,
        )

        if (isBuffering) {
            // At zero progress this draws only the indicator's background tint over the track
            // area.
            LinearProgressIndicator(
                progress = 0.0f,
                modifier = sliderModifier,
                color = contentColor
            )
            // An indeterminate bar, the Material form with no progress argument, is layered on top
            // inside Delayed.
            Delayed(
                modifier = Modifier.align(Alignment.Center).then(sliderModifier)
            ) {
                LinearProgressIndicator(
                    color = contentColor
                )
            }
        }
    }
}

@Composable
fun BoxScope.PlaybackProgressDuration(
    progressState: PlaybackProgressState,
    draggingProgress: Float?,
    thumbRadius: Dp
){
    // Pins the label row to the bottom of the caller's Box, padded by the thumb radius.
    val durationLabels = Modifier
        .fillMaxWidth()
        .padding(top = thumbRadius)
        .align(Alignment.BottomCenter)

    Row(
        modifier = durationLabels,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium
        ) {
            // During a drag the label previews the target time. For example, total 180000 and drag
            // 0.5 format 90000 ms. Here toLong truncates, while the seek uses roundToLong.
            val value = draggingProgress
            Text(
                text = value?.let { progress ->
                    millisToDuration(millis = (progressState.total * progress).toLong())
                } ?: progressState.currentDuration,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.caption
            )

            // The total label ignores dragging.
            Text(
                text = progressState.totalDuration,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Returns the State rather than a Float, so callers read .value.
 */
@Composable
fun animatePlaybackProgress(animatable: Float) = animateFloatAsState(
    targetValue = animatable,
    animationSpec = tween(durationMillis = 1_000, easing = FastOutSlowInEasing),
    label = ""
)
