/*
 * A clickable modifier whose ripple colour, radius and boundedness the caller sets.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** clickable with a ripple of the given colour and radius (Dp.Unspecified: the element's size). */
fun Modifier.coloredRippleClickable(
    onClick: () -> Unit,
    color: Color,
    radius: Dp = Dp.Unspecified,
    bounded: Boolean = true,
): Modifier = composed {
    // composed gives each element its own remembered MutableInteractionSource, since remember
    // cannot run in a plain Modifier extension; bounded false lets the ripple spread past the
    // element.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = bounded, radius = radius, color = color),
        onClick = onClick
    )
}
