package com.fenneren.audio.player.players

/**
 * Progress and position are fixed at construction. They are written for whatever lastPlayedAudioId
 * holds when invoked.
 */
internal class UpdateDownloadProgressAction(
    private val impl: FmmPlayerImpl,
    private val progress: Float,
    private val position: Long) {
    suspend operator fun invoke() {
        // Persist the playback progression of the last played audio
        impl.downloadRepository.updateDownloadedProgression(impl.lastPlayedAudioId, progress, position)
    }
}
