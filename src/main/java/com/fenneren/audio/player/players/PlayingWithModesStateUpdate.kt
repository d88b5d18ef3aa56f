/*
 * Sets a builder to STATE_PLAYING at the session position with speed 1.0, and attaches the
 * controller's repeat and shuffle modes as extras.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.os.bundleOf

import com.fenneren.audio.player.utils.position

internal class PlayingWithModesStateUpdate(private val impl: FmmPlayerImpl) : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setState(PlaybackStateCompat.STATE_PLAYING, impl.mediaSession.position(), 1.0f)
        // setExtras replaces the builder's bundle, so both mode keys have to be written together
        // in this one call.
        builder.setExtras(
            bundleOf(
                "repeat_mode" to impl.session.controller.repeatMode,
                "shuffle_mode" to impl.session.controller.shuffleMode
            )
        )
    }
}
