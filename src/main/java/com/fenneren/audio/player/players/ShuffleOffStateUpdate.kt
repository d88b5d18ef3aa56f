/*
 * Replaces the builder's extras with a bundle holding only shuffle_mode 0, so any earlier
 * repeat_mode extra is gone.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.os.bundleOf

internal object ShuffleOffStateUpdate : (PlaybackStateCompat.Builder) -> Unit {
    override fun invoke(builder: PlaybackStateCompat.Builder) {
        builder.setExtras(bundleOf("shuffle_mode" to 0))
    }
}
