/*
 * Draws the expanded player's artwork through CoverImage, but only when the Uri has a non-empty
 * path; otherwise nothing is emitted. Horizontal padding is applied before the caller's modifier,
 * and the click is passed as a separate ripple modifier tinted with the theme background.
 */
package com.fenneren.player.expended.components

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenneren.core.compose.coloredRippleClickable
import com.fenneren.core.themes.plainSurfaceColor
import com.fenneren.player.common.CoverImage

@Composable
fun PlayerCoverImage(
    artwork: Uri,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // A null path counts as empty through orEmpty, so a Uri without a path hides the cover
    // entirely.
    if (artwork.path.orEmpty().isNotEmpty()) {
        CoverImage(
            artwork,
            Modifier
                .padding(horizontal = 20.dp)
                .then(modifier),
            Modifier.coloredRippleClickable(
                onClick = { onClick() },
                color = MaterialTheme.colors.background,
                radius = Dp.Unspecified
            ),
            backgroundColor = plainSurfaceColor()
        )
    }
}
