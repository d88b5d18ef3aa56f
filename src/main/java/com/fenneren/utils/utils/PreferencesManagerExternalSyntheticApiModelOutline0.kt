/*
 * Groups static forwarders, all named m, that each make a single platform call: creating a
 * NotificationChannel, registering a receiver on HomeActivity with flags, or starting an
 * AudioFocusRequest builder. The no-argument m does nothing.
 */
package com.fenneren.utils.utils

import android.app.NotificationChannel
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFocusRequest
import com.norderio.androidapp.home.HomeActivity

object `PreferencesManager$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun m(activity: HomeActivity, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int): Intent? {
        return activity.registerReceiver(receiver, filter, flags)
    }

    @JvmStatic
    fun m(focusGain: Int): AudioFocusRequest.Builder {
        return AudioFocusRequest.Builder(focusGain)
    }

    @JvmStatic
    fun m() {
    }
}
