/*
 * Wraps a flow so its collection pauses below a lifecycle state.
 */
package com.fenneren.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/** The flow, collected only while the lifecycle is at least minActiveState. */
@Composable
fun <T> rememberFlowWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): Flow<T> = remember(flow, lifecycle) {
    // Remembered on flow and lifecycle, so recomposition reuses one wrapper; minActiveState is no
    // key, so changing it alone keeps the old one.
    flow.flowWithLifecycle(lifecycle, minActiveState)
}
