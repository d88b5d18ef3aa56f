/*
 * Builds the app theme from two fixed colour schemes, choosing dark or light from the system
 * setting unless the caller passes otherwise, and typography from the layout direction. Two
 * helpers derive colours from it: plainSurfaceColor lays onSurface at 8 percent alpha over the
 * surface, so white becomes a faint grey and the dark 0xFF121212 a slightly lighter one, while
 * disabledAlpha fades a colour to 38 percent.
 */
package com.fenneren.core.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

// The screens write their text in onPrimary on the surface and use primary for accents.
private val LightColors = lightColors(
    primary = fmmRed,
    primaryVariant = fmmDarkRed,
    onPrimary = Color.Black,
    secondary = fmmRed,
    onSecondary = Color(0xFF333333),
    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
)

/**
 * The dark scheme moves primary to the lighter red and puts white text on the near-black surface.
 */
private val DarkColors = darkColors(
    primary = fmmLightRed,
    primaryVariant = fmmRed,
    onPrimary = Color.White,
    secondary = fmmLightRed,
    onSecondary = Color(0xFFD0D0D0),
    background = Color(0xFF121212),
    onBackground = Color.White,
    surface = Color(0xFF121212),
    onSurface = Color.White,
)

/**
 * The app's Material theme: red accents, light or dark colours, and the typography of the
 * layout direction (right-to-left languages get the rtl fonts).
 */
@Composable
fun FmmRedTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both colours and typography are chosen again on every recomposition, so a change in
    // darkTheme or layout direction restyles everything inside.
    MaterialTheme(
        colors = if (darkTheme) DarkColors else LightColors,
        typography = if (LocalLayoutDirection.current == LayoutDirection.Rtl) rtlTypography else appTypography,
        content = content
    )
}

/** A flat surface a little apart from the screen's own surface, behind a picture that loads. */
@Composable
fun plainSurfaceColor(): Color =
    MaterialTheme.colors.onSurface.copy(alpha = 0.08f).compositeOver(MaterialTheme.colors.surface)

/** The colour as it is, or faded when the control it tints is disabled. */
fun disabledAlpha(color: Color, enabled: Boolean): Color =
    if (enabled) color else color.copy(alpha = 0.38f)
