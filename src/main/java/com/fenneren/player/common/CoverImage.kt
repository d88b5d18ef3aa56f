/*
 * Draws a square, bordered, elevated surface and loads an image into it asynchronously with Coil.
 * The image is clipped to the same shape as the surface. Callers either pass a fixed size or leave
 * it unspecified so the outer modifier decides the dimensions.
 */
package com.fenneren.player.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenneren.core.themes.borderCell
import com.fenneren.core.themes.cellShape
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.material.color

@Composable
fun CoverImage(
    data: Any?,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified,
    backgroundColor: Color = PlaceholderDefaults.color(),
    contentScale: ContentScale = ContentScale.Crop,
    shape: Shape = cellShape,
    contentDescription: String? = null,
    elevation: Dp = 2.dp
) {
    // Dp.Unspecified is NaN, so an unspecified size adds no size constraint instead of applying a
    // NaN size.
    val sizeModifier = if (size.value.isNaN()) Modifier else Modifier.size(size)
    val border = BorderStroke(1.dp, borderCell)
    // aspectRatio(1f) after the optional size keeps the cover square even when only the width
    // comes from the caller's modifier.
    Surface(modifier.then(sizeModifier).aspectRatio(1f), shape, backgroundColor, border = border, elevation = elevation) {
        // Filling the surface and clipping with the surface shape keeps the image corners inside
        // the border.
        AsyncImage(
            model = data,
            contentDescription = contentDescription,
            modifier = imageModifier.fillMaxSize().clip(shape),
            contentScale = contentScale
        )
    }

}
