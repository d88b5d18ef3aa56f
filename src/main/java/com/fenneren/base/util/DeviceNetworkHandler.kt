package com.fenneren.base.util

/**
 * Connectivity is read through this interface so the platform check can be swapped out.
 */
interface DeviceNetworkHandler {
    val isConnected: Boolean
}
