/*
 * Declares a queue-based player contract over a media session. Callbacks are registered through
 * the on* methods. Audio is started by object, by id or from extras, and the queue can be
 * reordered, shuffled, repeated, saved and restored. Suspending members must be called from a
 * coroutine.
 */
package com.fenneren.audio.player.players

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import com.fenneren.domain.models.products.Audio

interface FmmPlayer {
    fun onPrepared(prepared: (FmmPlayer) -> Unit)
    fun onCompletion(completion: (FmmPlayer) -> Unit)
    fun onPlayingState(playing: (FmmPlayer, Boolean, Boolean) -> Unit)
    fun onError(error: (FmmPlayer, Throwable) -> Unit)
    fun onMetaDataChanged(metaDataChanged: (FmmPlayer) -> Unit)
    fun release()
    suspend fun playAudio(audio: Audio, index: Int? = null, startAtPosition: Long? = null)
    suspend fun skipTo(position: Int)
    suspend fun playAudio(id: String, index: Int? = null)
    /**
     * Default extras hold by_ui_key set to true; passing any other Bundle replaces that flag.
     */
    fun playAudio(extras: Bundle = bundleOf("by_ui_key" to true), startAtPosition: Long? = null)
    fun stop(byUser: Boolean)
    /**
     * Uses the same by_ui_key default as the extras-based playAudio.
     */
    fun pause(extras: Bundle = bundleOf("by_ui_key" to true))
    fun fastForward()
    fun rewind()
    fun changeSpeedTrack()
    fun speed(speed: Float)
    suspend fun repeatAudio()
    fun seekTo(position: Long, fromCursor: Boolean)
    /**
     * Nullable, so callers must handle the case where no session is returned.
     */
    fun getSession(): MediaSessionCompat?
    fun playNext(id: String)
    suspend fun repeatQueue()
    fun removeFromQueue(id: String)
    fun removeFromQueue(position: Int)
    fun swapQueueAudios(from: Int, to: Int)
    fun setCurrentAudioId(audioId: String, index: Int? = null)
    suspend fun nextAudio(): String?
    suspend fun previousAudio()
    fun clearRandomAudioPlayed()
    suspend fun saveQueueState()
    suspend fun restoreQueueState()
    /**
     * The applier defaults to a no-op lambda that receives a PlaybackStateCompat.Builder.
     */
    fun updatePlaybackState(applier: (PlaybackStateCompat.Builder) -> Unit = {})
    fun setPlaybackState(state: PlaybackStateCompat)
    fun shuffleQueue(isShuffle: Boolean)
    fun setData(list: List<String> = emptyList(), title: String? = null)
    fun updateData(list: List<String> = emptyList(), title: String? = null)
    fun setShuffleMode(shuffleMode: Int)
    suspend fun setDataFromMediaId(_mediaId: String, extras: Bundle = bundleOf())
}
