/*
 * Draws a custom slider on one Canvas: an inactive track, an active track from the zero end to the
 * thumb, and a round thumb, all mirrored in right-to-left layouts. Taps and horizontal drags are
 * handled by two pointerInput blocks that turn the touch x into a 0..1 value through the shared
 * fraction helper. The caller owns the value: the thumb moves only once the new value is passed
 * back in.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class SliderColors(
    val thumbColor: Color,
    val activeTrackColor: Color,
    val inactiveTrackColor: Color,
)

object SliderDefaults {
    /**
     * Defaults read the theme, so they must be built in composition; the inactive colour is the
     * active one at 24 percent alpha.
     */
    @Composable
    fun colors(
        thumbColor: Color = MaterialTheme.colors.primary,
        activeTrackColor: Color = MaterialTheme.colors.primary,
        inactiveTrackColor: Color = activeTrackColor.copy(alpha = 0.24f),
    ) = SliderColors(thumbColor, activeTrackColor, inactiveTrackColor)
}

/**
 * A slider over 0..1 whose thumb has the given radius. Dragging or tapping reports the new value
 * through onValueChange; the end of the gesture calls onValueChangeFinished.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColors = SliderDefaults.colors(),
    thumbRadius: Dp = 10.dp,
    trackHeight: Dp = 4.dp,
) {
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The gesture blocks restart only when their keys change, so they read the latest callbacks
    // through these states.
    val onChange by rememberUpdatedState(onValueChange)
    val onFinished by rememberUpdatedState(onValueChangeFinished)
    // Maps touch x onto the track between the thumb's end positions: width 300, thumbPx 20 and x
    // 150 give 130 / 260 = 0.5. The divisor is at least 1, so a slider too narrow for its thumb
    // cannot divide by zero, and touches past either end clamp to 0 or 1.
    fun fraction(x: Float, width: Int, thumbPx: Float): Float {
        val f = ((x - thumbPx) / (width - 2 * thumbPx).coerceAtLeast(1f)).coerceIn(0f, 1f)
        return if (rtl) 1f - f else f
    }
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(thumbRadius * 2)
            .pointerInput(thumbRadius, rtl) {
                // Keyed on thumbRadius and rtl, so the detector restarts with the new size or
                // direction; a tap sets the value and finishes at once.
                val thumbPx = thumbRadius.toPx()
                detectTapGestures { offset ->
                    onChange(fraction(offset.x, size.width, thumbPx))
                    onFinished?.invoke()
                }
            }
            .pointerInput(thumbRadius, rtl) {
                val thumbPx = thumbRadius.toPx()
                detectHorizontalDragGestures(
                    onDragEnd = { onFinished?.invoke() },
                    onDragCancel = { onFinished?.invoke() }
                ) { change, _ ->
                    change.consume()
                    onChange(fraction(change.position.x, size.width, thumbPx))
                }
            }
    ) {
        val thumbPx = thumbRadius.toPx()
        val start = thumbPx
        val end = size.width - thumbPx
        val position = value.coerceIn(0f, 1f)
        // Mirrors the thumb's path in RTL; with width 300, thumbPx 20 and value 0.5, start 20 and
        // end 280 give thumbX 150 either way.
        val thumbX = if (rtl) end - (end - start) * position else start + (end - start) * position
        val y = size.height / 2
        val track = trackHeight.toPx()
        drawLine(colors.inactiveTrackColor, Offset(start, y), Offset(end, y), track, StrokeCap.Round)
        drawLine(colors.activeTrackColor, Offset(if (rtl) end else start, y), Offset(thumbX, y), track, StrokeCap.Round)
        drawCircle(colors.thumbColor, thumbPx, Offset(thumbX, y))
    }
}
