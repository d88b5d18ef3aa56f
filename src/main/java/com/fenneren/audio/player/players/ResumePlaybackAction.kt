/*
 * Resumes audio through the player implementation.
 */
package com.fenneren.audio.player.players

import com.fenneren.audio.player.utils.isPlaying
import com.fenneren.audio.player.utils.position

internal class ResumePlaybackAction(private val impl: FmmPlayerImpl) {
    operator fun invoke() {
        // Only when the session reports not playing does the player first seek to the session's
        // position() value.
        if (!impl.mediaSession.isPlaying) {
            impl.audioPlayer.seekTo(impl.mediaSession.position())
        }
        impl.playAudio()
    }
}
