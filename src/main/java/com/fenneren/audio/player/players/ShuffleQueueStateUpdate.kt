/*
 * Refreshes a builder with the controller's current playback state and the session's position()
 * value at speed 1.0; unlike CurrentStateUpdate, the position is not reset to 0.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.session.PlaybackStateCompat

import com.fenneren.audio.player.utils.position

internal class ShuffleQueueStateUpdate(private val impl: FmmPlayerImpl) : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setState(impl.mediaSession.controller.playbackState.state, impl.mediaSession.position(), 1.0f)
    }
}
