/*
 * Draws a flat, outlined button whose row shows an icon, or a progress spinner while a download
 * runs, next to a small caption title. One tint colour is shared by both the icon and the text,
 * and every tap goes to the caller's onClick.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenneren.core.themes.border

@Composable
fun ButtonWithImage(title: String,
    image: ImageVector,
    tinColor: Color = Color.Unspecified,
    isDownloading: Boolean = false,
    onClick: () -> Unit) {
    // The button keeps the default top and bottom content padding but cuts start and end to 2 dp.
    // With a 0.8 dp border and no elevation, it reads as an outline on the surface colour.
    Button(onClick = { onClick() },
        border = BorderStroke(0.8.dp, border),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        contentPadding = PaddingValues(start = 2.dp,
            top = ButtonDefaults.ContentPadding.calculateTopPadding(),
            end = 2.dp,
            bottom = ButtonDefaults.ContentPadding.calculateBottomPadding()),
        content = {
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Show a progress indicator in place of the icon while downloading
                if (isDownloading) {
                    // The spinner gets the icon's 5 dp horizontal padding and a fixed 20 dp
                    // square, so the title stays roughly in place when isDownloading flips.
                    ProgressIndicator(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .size(size = 20.dp))
                }else {
                    // With a null content description, the icon is treated as decorative. The
                    // default Color.Unspecified tint draws the vector in its own colours.
                    Icon(imageVector = image,
                        tint = tinColor,
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 5.dp))
                }
                // tinColor also colours the title. When it is Unspecified, Text falls back to the
                // caption style's colour or the current content colour.
                Text(text = title,
                    modifier = Modifier.padding(end = 8.dp),
                    color = tinColor,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.caption)
            }
        })
}
