/*
 * Draws a top app bar with a back arrow on the left and a single bold title. Taps on the arrow go
 * to the caller's onBackClick callback, so the caller decides what going back means.
 */
package com.fenneren.core.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenneren.base.extension.empty

@Composable
fun BackToolBar(title: String = empty(), onBackClick: () -> Unit) {
    // The bar has a surface background and a 2 dp shadow, while the title uses the onPrimary
    // colour. A long title stays on one line and ends in an ellipsis instead of wrapping.
    TopAppBar(elevation = 2.dp,
        backgroundColor = MaterialTheme.colors.surface,
        title = {
            Text(text = title,
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.onPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis)
        },
        navigationIcon = {
            IconButton(onClick = { onBackClick() }) {
                Icon(imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "")
            }
        })
}
