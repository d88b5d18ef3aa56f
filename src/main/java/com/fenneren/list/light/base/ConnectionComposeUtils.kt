/*
 * Turns device connectivity into Compose state: connectivityState starts from a direct read and
 * then follows a flow, and isConnected reduces that state to a Boolean.
 */
package com.fenneren.list.light.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Composable que observa la conectividad como State
 * Automaticamente se actualiza cuando cambia la conectividad
 */
@Composable
fun connectivityState(): State<ConnectionState> {
    val context = LocalContext.current
    // Starting from the current state gives a real value before the flow first emits, and
    // collection stops when this composable leaves composition.
    return produceState(initialValue = getCurrentConnectivityState(context)) {
        observeConnectivityAsFlow(context)
            .distinctUntilChanged()
            .collect { value = it }
    }
}
@Composable
fun isConnected(): Boolean {
    val connectivity = connectivityState()
    // Unavailable gives false.
    return connectivity.value == ConnectionState.Available
}
