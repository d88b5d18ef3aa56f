/*
 * A clickable Box that centres its content and hands it a colour and alpha through composition
 * locals, so any icon inside is tinted without extra parameters. The ripple is unbounded with a
 * caller-chosen radius, and disabling both blocks clicks and fades the content.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An icon button whose unbounded ripple has the given radius and whose content is drawn in
 * contentColor (faded while disabled).
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    rippleRadius: Dp = 24.dp,
    contentColor: Color = LocalContentColor.current,
    content: @Composable () -> Unit,
) {
    // The click sits on the Box itself, so the touch area is whatever size the modifier gives;
    // Role.Button exposes it to accessibility services as a button, and the remembered interaction
    // source keeps pressed state across recompositions.
    Box(
        modifier = modifier.clickable(
            onClick = onClick,
            enabled = enabled,
            role = Role.Button,
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false, radius = rippleRadius)
        ),
        contentAlignment = Alignment.Center
    ) {
        // Disabled content takes ContentAlpha.disabled; enabled content keeps the alpha already in
        // scope instead of a fixed value.
        val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        // Both locals are provided around the content only, so the caller's icon picks up
        // contentColor and alpha while siblings outside are untouched.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalContentAlpha provides contentAlpha,
            content = content
        )
    }
}
