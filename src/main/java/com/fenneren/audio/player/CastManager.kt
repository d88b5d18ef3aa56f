/*
 * Contract for checking cast connection state and opening cast dialogs.
 */
package com.fenneren.audio.player

import android.content.Context

interface CastManager {
    fun isCastConnected(): Boolean
    fun showCastDialog(context: Context)
    fun showAvailableDevices(context: Context)
}
