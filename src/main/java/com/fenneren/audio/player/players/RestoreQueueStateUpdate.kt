/*
 * Restores a playback state builder from a saved QueueState, applying its stored state and seek
 * position at speed 1.0 plus the given extras bundle.
 */
package com.fenneren.audio.player.players

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat

import com.fenneren.audio.player.models.QueueState

internal class RestoreQueueStateUpdate(private val queueState: QueueState, private val extras: Bundle) : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setState(queueState.state, queueState.seekPosition, 1.0f)
        builder.setExtras(extras)
    }
}
