/*
 * Reports whether the device has an active network using a cellular, Wi-Fi, VPN or Ethernet
 * transport. isConnected delegates to a private Context extension that queries ConnectivityManager
 * on every call, so the result reflects state at call time.
 */
package com.fenneren.utils.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.fenneren.base.util.DeviceNetworkHandler

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceNetworkHandlerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DeviceNetworkHandler {
    override fun isConnected(): Boolean {
        return context.isReachable()
    }

    private fun Context.isReachable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the answer is false without reading capabilities.
        val network = manager.activeNetwork
        return if (network != null) {
            val capabilities = manager.getNetworkCapabilities(network)
            // Null capabilities make each comparison false, and any one matching transport is
            // enough to return true.
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            false
        }
    }
}
