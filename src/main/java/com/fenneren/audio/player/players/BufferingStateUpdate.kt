/*
 * The applier that updatePlaybackState is handed after it has refreshed the shared builder's
 * position and queue extras; it sets the state again with speed 1.0.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.session.PlaybackStateCompat

import com.fenneren.audio.player.utils.position

/**
 * Reports STATE_BUFFERING at the session's current position with speed 1.0.
 */
internal class BufferingStateUpdate(private val impl: FmmPlayerImpl) : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setState(PlaybackStateCompat.STATE_BUFFERING, impl.mediaSession.position(), 1.0f)
    }
}
