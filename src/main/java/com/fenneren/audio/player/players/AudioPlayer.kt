/*
 * Declares a callback-driven audio player contract: listeners are registered through the on*
 * methods, a source is set, and prepare, play, pause and stop drive playback, while ad state is
 * exposed as flows.
 */
package com.fenneren.audio.player.players

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import kotlinx.coroutines.flow.Flow

interface AudioPlayer {
    fun onBuffering(buffering: (AudioPlayer) -> Unit)
    fun onChangeSpeed(changeSpeed: (AudioPlayer) -> Unit)
    fun onPrepared(prepared: (AudioPlayer) -> Unit)
    fun onReady(ready: (AudioPlayer) -> Unit)
    fun onCompletion(completion: (AudioPlayer) -> Unit)
    /**
     * The callback receives the player and two Boolean flags whose meaning the implementation
     * defines.
     */
    fun onIsPlaying(playing: (AudioPlayer, Boolean, Boolean) -> Unit)
    fun onError(error: (AudioPlayer, Throwable) -> Unit)
    fun prepare()
    /**
     * Returns a Boolean; local defaults to false, and the start position and metadata default to
     * null.
     */
    fun setSource(uri: Uri, local: Boolean = false,startAtPosition: Long? = null, mediaMetadataCompat: MediaMetadataCompat? = null): Boolean
    fun setSourceForLive(uri: Uri, targetSpotTagUrl: String, local: Boolean = false,startAtPosition: Long? = null, mediaMetadataCompat: MediaMetadataCompat? = null): Boolean
    fun play(startAtPosition: Long? = null)
    fun seekTo(position: Long)
    fun position(): Long
    fun duration(): Long
    fun bufferedPosition(): Long
    fun speed(value: Float)
    fun getSpeed(): Float
    fun pause()
    fun stop()
    fun release()
    fun isAdPlaying(): Flow<Boolean>
    fun adProgress(): Flow<Float>
    fun adsDuration(): Flow<Float>
    fun isBuffering(): Boolean
    fun isPrepared(): Boolean
    fun isPlaying(): Boolean

}
