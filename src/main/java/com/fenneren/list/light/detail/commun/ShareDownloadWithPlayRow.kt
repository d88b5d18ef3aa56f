/*
 * Renders one row of episode controls from a download status code and a playing flag. The row
 * holds a download-or-delete button, a share button, and then the formatted time and a play/pause
 * button pushed to the far end. Three private helpers map the status to the first button's title,
 * icon and tint. They treat the running and successful codes specially, and every other value
 * falls back to the download look. The composable holds no state and hands every action back to
 * the caller through its four lambdas.
 */
package com.fenneren.list.light.detail.commun

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Downloading
import androidx.compose.material.icons.rounded.IosShare
import androidx.compose.material.icons.rounded.PauseCircleFilled
import androidx.compose.material.icons.rounded.PlayCircleFilled
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenneren.app.Constants
import com.fenneren.base.extension.toPodcastTimeFormat
import com.fenneren.core.compose.ButtonWithImage
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.buttonPlaySize
import com.fenneren.core.themes.fmmWhiteColor
import com.fenneren.list.R

@Composable
fun ShareDownloadWithPlayRow(
    time: String,
    status: Int,
    isPlaying: Boolean = false,
    share: () -> Unit,
    download: () -> Unit,
    delete: () -> Unit,
    play: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the running status marks this button as downloading, yet a click while running
        // still calls download, because only the successful status routes to delete.
        ButtonWithImage(
            title = getDownloadTitle(status),
            image = getDownloadImage(status),
            tinColor = getDownloadTinColor(status),
            isDownloading = status == Constants.STATUS_RUNNING,
            onClick = {
                // Status 8 offers deletion, any other status starts a download
                if (status == Constants.STATUS_SUCCESSFUL) delete() else download()
            }
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The share icon is tinted white in dark theme; in light theme Color.Unspecified leaves
        // the tint to ButtonWithImage.
        ButtonWithImage(
            title = stringResource(R.string.share_status),
            image = Icons.Rounded.IosShare,
            tinColor = if (isSystemInDarkTheme()) fmmWhiteColor else Color.Unspecified,
            onClick = share
        )
        // Weight is available only inside a row scope; taking all leftover width here pushes the
        // time and play button to the end, however long the button titles are.
        Spacer(modifier = Modifier.weight(1f))
        // The caller's time string is shown only after passing through toPodcastTimeFormat.
        Text(
            time.toPodcastTimeFormat(),
            modifier = Modifier
                .padding(horizontal = 5.dp),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.subtitle1
        )
            IconButton(
                onClick = play,
                modifier = Modifier
                    .clickable(onClick = play)
            ) {
                // Shows pause while isPlaying is true, otherwise play; the null content
                // description marks the icon as decorative.
                Icon(
                    imageVector = getPlayButtonIcon(isPlaying),
                    contentDescription = null,
                    modifier = Modifier
                        .size(buttonPlaySize),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
}

@Composable
private fun getPlayButtonIcon(isPlaying: Boolean) =
    if (isPlaying) Icons.Rounded.PauseCircleFilled
    else Icons.Rounded.PlayCircleFilled

/**
 * Running and successful both get the primary color, and every other code, unknown ones included,
 * gets onPrimary.
 */
@Composable
private fun getDownloadTinColor(status: Int) =
    when (status) {
        Constants.STATUS_RUNNING, Constants.STATUS_SUCCESSFUL -> MaterialTheme.colors.primary
        else -> MaterialTheme.colors.onPrimary
    }

@Composable
private fun getDownloadImage(status: Int) =
    when (status) {
        Constants.STATUS_RUNNING -> Icons.Rounded.Downloading
        Constants.STATUS_SUCCESSFUL -> Icons.Rounded.Delete
        else -> Icons.Outlined.FileDownload
    }

/**
 * Running shows the download_status text, successful the delete_status text, and any other code
 * the downloaded_status text, in step with getDownloadImage for the same code.
 */
@Composable
private fun getDownloadTitle(status: Int) =
    when (status) {
        Constants.STATUS_RUNNING -> stringResource(R.string.download_status)
        Constants.STATUS_SUCCESSFUL -> stringResource(R.string.delete_status)
        else -> stringResource(R.string.downloaded_status)
    }

@Preview
@Composable
fun PreviewShareDownloadWithPlayRow() {
    FmmRedTheme {
        // Positional arguments are time "23", a raw status code, isPlaying true, then no-op share,
        // download, delete and play.
        ShareDownloadWithPlayRow("23", 8, true,{}, {}, {}, {})
    }
}
