/*
 * Provides a modifier that paints a grey gradient sweeping diagonally across the element. The
 * element's size is kept in remembered state and written back by onGloballyPositioned. That size
 * sets both the animation range and the gradient span, so the sweep only becomes visible after the
 * first layout pass reports a nonzero size.
 */
package com.fenneren.list.light.home.card

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/**
 * A reusable shimmer effect.
 */
@Composable
internal fun Modifier.shimmerEffect(): Modifier = composed {
    // The size starts at zero, so before the first layout the animation runs from 0 to 0.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }

    val transition = rememberInfiniteTransition("")
    // For an element 100 px wide, the start x moves from -200 to 200 every 1000 ms and repeats
    // endlessly.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000)),
        label = ""
    )

    background(
        brush = Brush.linearGradient(
            colors = listOf(Color(0xFFB8B5B5), Color(0xFF8F8B8B), Color(0xFFB8B5B5)),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    )
        .onGloballyPositioned {
            // Writing the size recomposes the modifier, so the gradient and the animation range
            // then use the measured width and height.
            size = it.size
        }
}
