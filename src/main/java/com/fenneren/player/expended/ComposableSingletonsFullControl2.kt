/*
 * Provides two shared composable lambdas: one draws nothing and the other draws a down-arrow icon.
 */
package com.fenneren.player.expended

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.fenneren.core.themes.iconSize

internal object ComposableSingletonsFullControl2 {

    // Empty slot content
    val lambda1: @Composable () -> Unit = {}

    /**
     * Draws the default down-arrow icon at the theme's iconSize; its null contentDescription marks
     * it as decorative for accessibility services.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(image = Icons.Default.KeyboardArrowDown),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )
    }
}
