/*
 * Lets a weighted child of a Row be resized by dragging or tapping a handle. ResizableLayout
 * derives the child's weight from baseWeight plus a caller-owned drag offset, clamped to
 * minWeight..maxWeight. It hands its content a Modifier from resizableArea, which writes that
 * offset back through setDragOffset. Only the weight and the current snap-anchor index are
 * remembered locally.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

/**
 * Width threshold for isWideLayout; a maxWidth of exactly 600.dp counts as wide.
 */
val WIDE_LAYOUT_MIN_WIDTH = 600.dp

val BoxWithConstraintsScope.isWideLayout: Boolean
    get() = maxWidth >= WIDE_LAYOUT_MIN_WIDTH

@Composable
fun RowScope.ResizableLayout(
    availableWidth: Float,
    baseWeight: Float,
    minWeight: Float,
    maxWeight: Float,
    dragOffset: State<Float>,
    setDragOffset: (Float) -> Unit,
    analyticsPrefix: String,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(Modifier) -> Unit,
) {
    // Starts at baseWeight, but each recomposition overwrites it from the drag offset.
    val weight = remember { mutableStateOf(baseWeight) }

    Box(
        modifier = modifier.weight(weight.value.coerceIn(minWeight, maxWeight)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The offset may move at most a third of availableWidth either way; with 900 the range is
        // -300..300.
        val dragRange = (-availableWidth / 3)..(availableWidth / 3)
        // Tap order is centre, then the right limit, then the left limit.
        val dragAnchors = listOf(0f, dragRange.endInclusive, dragRange.start)
        // Converts the drag offset in pixels into an additional layout weight.
        val dragOffsetWeight = derivedStateOf { dragOffset.value / availableWidth * maxWeight }
        // Index into dragAnchors, starting at 0 (offset 0); dragging never changes it, so a tap
        // after a drag still moves to the next anchor in sequence.
        val dragSnapCurrentAnchor = remember { mutableStateOf(0) }

        // With baseWeight 0.5, an offset of 150 over width 900 and maxWeight 0.6, the extra weight
        // is 0.1, giving 0.6 before clamping.
        weight.value = baseWeight + dragOffsetWeight.value
        content(
            Modifier.resizableArea(
                dragRange,
                dragOffset,
                setDragOffset,
                dragAnchors,
                dragSnapCurrentAnchor.value,
                { dragSnapCurrentAnchor.value = it },
                analyticsPrefix,
            )
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.resizableArea(
    dragRange: ClosedFloatingPointRange<Float>,
    dividerDragOffset: State<Float>,
    setDividerDragOffset: (Float) -> Unit,
    dragSnapAnchors: List<Float>,
    dragSnapCurrentAnchor: Int,
    setDragSnapCurrentAnchor: (Int) -> Unit,
    analyticsPrefix: String,
    orientation: Orientation = Orientation.Horizontal
) = composed {
    val haptic = LocalHapticFeedback.current
    // Each drag delta is added to the current offset and clamped, so an offset of 290 plus a delta
    // of 20 becomes 300.
    draggable(
        state = rememberDraggableState { amount ->
            setDividerDragOffset((dividerDragOffset.value + amount).coerceIn(dragRange))
        },
        orientation = orientation,
        onDragStarted = {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    ).combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = true,
        onClick = {
            // Cycles through the snap anchors, wrapping back to the first one.
            val nextAnchor =
                if (dragSnapCurrentAnchor + 1 > dragSnapAnchors.lastIndex) 0
                else dragSnapCurrentAnchor + 1
            setDragSnapCurrentAnchor(nextAnchor)
            setDividerDragOffset(
                dragSnapAnchors[nextAnchor]
            )
        }
    )
}
