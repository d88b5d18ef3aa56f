/*
 * Pauses the media session when the system reports that audio output is about to become noisy, for
 * example when headphones are unplugged.
 */
package com.fenneren.audio.player.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

class BecomingNoisyReceiver(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token
) : BroadcastReceiver() {

    /**
     * This flag makes repeated register or unregister calls no-ops, because unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private var registered = false

    private val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    /**
     * The controller is created from the session token at construction and sends the pause through
     * that session's transport controls.
     */
    private val controller = MediaControllerCompat(context, sessionToken)

    fun register() {
        if (!registered) {
            context.registerReceiver(this, filter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The action is checked again in case the receiver gets an intent other than the filtered
        // one.
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            // pause playback.
            controller.transportControls.pause()
        }
    }
}
