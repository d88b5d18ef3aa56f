/*
 * Shows a bottom sheet for one product edition and connects its buttons to a view model. The
 * parameterless entry point gets the view model from Hilt. The middle overload collects its UI
 * state and passes method references down. The stateless overload draws everything from one
 * ModalPlayerUiState snapshot. The left button deletes a finished download, or asks for media read
 * permission before downloading. The "show more" link opens the product's short URL in another
 * app, but only if some activity can handle it.
 */
package com.fenneren.player.modal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.IosShare
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenneren.app.Constants
import com.fenneren.core.compose.ButtonWithImage
import com.fenneren.core.compose.PlayButton
import com.fenneren.core.themes.fmmWhiteColor
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.lightGray
import com.fenneren.player.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@Composable
fun PlayBottomSheet() {
    val vm: ModalPlayerViewModel = hiltViewModel()

    PlayBottomSheet(viewModel = vm)
}

@Composable
fun PlayBottomSheet(viewModel: ModalPlayerViewModel) {

    BackHandler(enabled = false) {
        viewModel.navBack()
    }

    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // sheet below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    PlayBottomSheet(
        state = uiState,
        onShare = viewModel::share,
        deleteEdition = viewModel::deleteEdition,
        downloadEdition = viewModel::downloadEdition,
        playListItem = viewModel::playListItem
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PlayBottomSheet(
    state: ModalPlayerUiState,
    onShare: (String) -> Unit,
    deleteEdition: (String, String) -> Unit,
    downloadEdition: () -> Unit,
    playListItem: () -> Unit
) {
    // On API 33 (TIRAMISU) and newer, READ_MEDIA_AUDIO is requested; older releases use
    // READ_EXTERNAL_STORAGE. The status is read only when the download button is tapped.
    val storage = rememberPermissionState(
        permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
    )
    val context = LocalContext.current
    // The intent is rebuilt on every recomposition from the current short URL, and only
    // openInExternalWebView uses it.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(state.product.shortyUrl))
    Column(
        modifier = Modifier
            .padding(horizontal = globalHorizontalMargon, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(
            modifier = Modifier
                .padding(top = 10.dp)
                .width(100.dp),
            color = lightGray, thickness = 4.dp
        )
        Text(
            text = state.product.emissionName.uppercase(),
            modifier = Modifier.padding(top = 30.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Black
        )
        Text(
            text = state.product.date,
            modifier = Modifier.padding(top = 5.dp),
            color = Color.Gray,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle2
        )

        Text(
            text = state.product.title,
            modifier = Modifier.padding(top = 10.dp),
            color = MaterialTheme.colors.onPrimary,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )

        Row(
            modifier = Modifier.padding(top = 30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only STATUS_SUCCESSFUL turns the button into delete. Every other status, including a
            // download still running, keeps the download label and icon.
            val isDeletion = state.product.downloadStatus == Constants.STATUS_SUCCESSFUL
            val isDarkTheme = isSystemInDarkTheme()
            ButtonWithImage(
                title = stringResource(id = if (isDeletion) R.string.delete_status else R.string.downloaded_status),
                image = if (isDeletion) Icons.Rounded.Delete else Icons.Outlined.FileDownload,
                tinColor = when {
                    isDeletion -> MaterialTheme.colors.primary
                    isDarkTheme -> fmmWhiteColor
                    else -> Color.Unspecified
                },
                state.isDownloadProgress,
                onClick = remember(state, deleteEdition, storage, downloadEdition) {
                    {
                        // This re-reads the status from the same captured state as isDeletion, so
                        // the action always matches the label shown.
                        if (state.product.downloadStatus == Constants.STATUS_SUCCESSFUL) {
                            deleteEdition(state.product.guid, state.product.soundUrl)
                        } else when (storage.status) {
                            PermissionStatus.Granted -> {
                                downloadEdition()
                            }

                            is PermissionStatus.Denied -> {
                                storage.launchPermissionRequest()
                            }
                        }
                    }
                }
            )
            Spacer(Modifier.width(20.dp))
            ButtonWithImage(
                title = stringResource(id = R.string.share_status),
                image = Icons.Rounded.IosShare,
                tinColor = if (isDarkTheme) fmmWhiteColor else Color.Unspecified,
                onClick = remember(onShare, state) { { onShare(state.product.shortyUrl) } }
            )
            // The weighted spacer takes all leftover row width, so the reading time and play
            // button sit at the far end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = state.product.soundReadingTime,
                modifier = Modifier.padding(end = 5.dp),
                color = Color.Unspecified,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1
            )
            // The button's look follows state.isPlaying, and each tap goes to playListItem without
            // arguments.
            PlayButton(state.isPlaying) { playListItem() }
        }
        // Long intros are cut to six lines with an ellipsis; the link below leads to the full
        // text.
        Text(
            text = state.product.intro,
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(top = 30.dp),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 6,
            style = MaterialTheme.typography.subtitle1
        )
        // Because clickable comes before fillMaxWidth and padding, the whole full-width row,
        // padding included, responds to taps.
        Text(
            text = stringResource(id = R.string.show_more),
            modifier = Modifier
                .clickable { openInExternalWebView(state, intent, context) }
                .fillMaxWidth()
                .padding(top = 20.dp, end = 5.dp, bottom = 20.dp),
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End,
            maxLines = 6,
            style = MaterialTheme.typography.button
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Nothing is shown to the user when this returns without opening anything.
 */
private fun openInExternalWebView(
    uiState: ModalPlayerUiState,
    intent: Intent,
    context: Context
) {
    // This is a substring test, so "https" also passes, while a URL without "http" anywhere is
    // silently ignored.
    if (uiState.product.shortyUrl.contains("http")) {
        // If no installed activity can handle the view intent, startActivity is skipped rather
        // than left to throw.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
