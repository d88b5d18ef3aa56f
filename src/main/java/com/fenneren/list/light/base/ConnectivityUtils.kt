/*
 * Reads connectivity in two ways: a one-off check of the active network, and a callback flow that
 * reports changes. The flow sends the current state first, then Available when a matching network
 * appears and a fresh check when one is lost, and unregisters its callback when collection ends.
 */
package com.fenneren.list.light.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's connectivity now: Available when the active network has internet capability.
 */
fun getCurrentConnectivityState(context: Context): ConnectionState {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetwork is null with no network, giving null capabilities and so Unavailable.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) ConnectionState.Available
    else ConnectionState.Unavailable
}

/**
 * Emits the connectivity state each time a network with internet capability comes or goes.
 */
fun observeConnectivityAsFlow(context: Context): Flow<ConnectionState> = callbackFlow {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val callback = object : ConnectivityManager.NetworkCallback() {
        // Fires for each matching network, so a second network can send Available again and
        // collectors may see repeats.
        override fun onAvailable(network: Network) {
            trySend(ConnectionState.Available)
        }

        // Another network may still be up, so the state is read again instead of sending
        // Unavailable outright.
        override fun onLost(network: Network) {
            trySend(getCurrentConnectivityState(context))
        }
    }
    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    connectivityManager.registerNetworkCallback(request, callback)
    // Sent right after registering, so a collector gets a value even if no network event ever
    // arrives.
    trySend(getCurrentConnectivityState(context))
    // Keeps the flow open until collection stops, then unregisters the callback.
    awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
}
