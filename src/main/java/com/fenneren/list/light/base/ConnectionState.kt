package com.fenneren.list.light.base

/**
 * Estado de conectividad de dispositivo
 */
sealed class ConnectionState {
    /**
     * Sealed, so a when over these two states needs no else branch.
     */
    data object Available : ConnectionState()
    data object Unavailable : ConnectionState()
}
