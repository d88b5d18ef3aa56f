package com.fenneren.audio.player.players

/**
 * Starts the next audio, or rewinds the queue once it is exhausted.
 */
class AdvanceQueueAction(private val impl: FmmPlayerImpl) {
    suspend operator fun invoke() {

        // Attempt to start next audio
        val nextAudio = impl.nextAudio()

        // If next audio is null, audio queue is finished
        if (nextAudio == null) impl.goToStart()
    }
}
