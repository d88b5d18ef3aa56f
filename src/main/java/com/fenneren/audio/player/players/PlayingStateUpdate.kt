/*
 * Sets a playback state builder to STATE_PLAYING at the session's position() value with speed 1.0,
 * leaving any extras untouched.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.session.PlaybackStateCompat

import com.fenneren.audio.player.utils.position

internal class PlayingStateUpdate(private val impl: FmmPlayerImpl) : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setState(PlaybackStateCompat.STATE_PLAYING, impl.mediaSession.position(), 1.0f)
    }
}
