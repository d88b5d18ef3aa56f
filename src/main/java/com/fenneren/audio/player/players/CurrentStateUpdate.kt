/*
 * Rewrites a playback state builder with the session controller's current state, resetting
 * position to 0 at speed 1.0.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.session.PlaybackStateCompat

internal class CurrentStateUpdate(private val impl: FmmPlayerImpl) : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setState(impl.mediaSession.controller.playbackState.state, 0L, 1.0f)
    }
}
