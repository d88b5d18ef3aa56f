/*
 * Marks a playback state builder as STATE_ERROR, with position 0 and playback speed 1.0.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.session.PlaybackStateCompat

internal object ErrorStateUpdate : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setState(PlaybackStateCompat.STATE_ERROR, 0L, 1.0f)
    }
}
