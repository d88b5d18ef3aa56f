/*
 * Draws the full-screen placeholder for when there are no downloads: a bold title, an
 * illustration, and a tinted bottom panel holding a description and a download icon. Heights come
 * from one third of the screen height, so the image and the panel scale with the device.
 */
package com.fenneren.list.light.detail.download

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenneren.core.themes.fmmBlackColor
import com.fenneren.core.themes.highLight
import com.fenneren.list.R

@Composable
fun EmptyDownload() {
    // screenHeightDp is already in dp units, so converting it with .dp gives the current
    // configuration's screen height as a Dp value.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The image and the bottom panel both use this height; on an 840dp-tall screen it is 280dp.
    val partHeight = (screenHeight / 3f)
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.download_title),
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h2.copy(
                fontSize = 25.sp
            )
        )
        // weight(1f) lets the image take the vertical space left over after the title and the
        // fixed-height panel. BottomCenter keeps the drawing against the panel. A null
        // contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_empty_download),
            contentDescription = null,
            modifier = Modifier
                .height(partHeight)
                .weight(1f),
            alignment = Alignment.BottomCenter
        )
        // The panel's color follows the system dark-mode setting, not the MaterialTheme colors
        // used elsewhere here.
        Column(
            modifier = Modifier
                .background(
                    color = if (isSystemInDarkTheme()) fmmBlackColor else highLight
                )
                .height(partHeight)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.download_description),
                modifier = Modifier
                    .padding(top = 26.dp)
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.h6
            )
            // The padding sits inside the 60dp size, so the icon is drawn in a 60 by 40dp area
            // below a 20dp gap.
            Icon(
                painter = painterResource(id = R.drawable.ic_bi_download),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .padding(top = 20.dp),
                tint = MaterialTheme.colors.onPrimary
            )
        }
    }
}
