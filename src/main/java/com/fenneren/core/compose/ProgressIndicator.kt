/*
 * A thin wrapper giving CircularProgressIndicator the app's default colour.
 */
package com.fenneren.core.compose

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The app's indeterminate circular spinner, in the theme's accent colour. */
@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) {
    // Without a size in modifier the spinner takes CircularProgressIndicator's own default size;
    // color and strokeWidth pass straight through.
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth)
}
