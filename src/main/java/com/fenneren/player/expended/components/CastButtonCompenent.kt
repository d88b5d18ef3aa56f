/*
 * Draws a cast icon whose image and click action both depend on whether a cast session is
 * connected. CastButton only forwards its arguments to CastButtonContent, which picks the icon and
 * sends the click to one of two callbacks. Neither function keeps any state of its own.
 */
package com.fenneren.player.expended.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CastButton(
    isCastConnected: Boolean,
    showCastDialog: () -> Unit,
    showAvailableDevices: () -> Unit
) {
    // All three arguments pass through unchanged and in the same order.
    CastButtonContent(isCastConnected, showCastDialog, showAvailableDevices)
}

@Composable
fun CastButtonContent(
    isCastConnected: Boolean,
    showCastDialog: () -> Unit,
    showAvailableDevices: () -> Unit
) {
    // For example, isCastConnected = true shows CastConnected, while false shows the plain Cast
    // icon.
    val castImageVector = if (isCastConnected) {
        Icons.Filled.CastConnected
    } else {
        Icons.Filled.Cast
    }

    // The tint stays the theme's primary colour whether or not a session is connected.
    val tint =  MaterialTheme.colors.primary


    Icon(
        imageVector = castImageVector,
        contentDescription = "Cast",
        tint = tint,
        modifier = Modifier
            .padding(top = 5.dp)
            .size(25.dp)
            .clickable {
                // A connected session opens the cast dialog, otherwise the device picker
                if (isCastConnected) {
                    showCastDialog()
                } else {
                    showAvailableDevices()
                }
            }
    )
}
