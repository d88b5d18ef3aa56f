/*
 * Picks the audio storage permission for the running API level and gates an action on it. The
 * composable remembers the permission state; the plain function runs the action when it is granted
 * or otherwise asks for it.
 */
package com.fenneren.list.light.base

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * The storage permission that downloaded audio needs: READ_MEDIA_AUDIO from API 33 (TIRAMISU),
 * READ_EXTERNAL_STORAGE before.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun getPermissionState(): PermissionState = rememberPermissionState(
    permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
    else Manifest.permission.READ_EXTERNAL_STORAGE
)

/**
 * Runs the action when the permission is granted; otherwise only asks for it.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun checkPermissionOnDoAction(permissionState: PermissionState, action: () -> Unit) {
    // Denied covers any refusal, and only a request is launched; the action does not run
    // afterwards even if the user grants, so the caller must trigger it again.
    when (permissionState.status) {
        PermissionStatus.Granted -> action()
        is PermissionStatus.Denied -> permissionState.launchPermissionRequest()
    }
}
