/*
 * Declares the playback surface that callers observe and drive. Read-only StateFlows expose
 * connection, ad, mode, progress, state, metadata and queue values, so callers read state only by
 * collecting them. The methods start playback from audio lists, single audios, queries, downloads,
 * artists, albums and playlists, or edit the queue, removal and speed. Lower-level control goes
 * through the nullable transportControls and mediaController, which callers must check for null.
 */
package com.fenneren.audio.player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.fenneren.audio.player.models.PlaybackModeState
import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.audio.player.models.PlaybackQueue
import com.fenneren.audio.player.models.QueueTitle
import com.fenneren.domain.models.products.Audio

import kotlinx.coroutines.flow.StateFlow

const val PLAYBACK_PROGRESS_INTERVAL = 1000L

interface PlaybackConnection {
    val isConnected: StateFlow<Boolean>
    val adsNowPlaying: StateFlow<Boolean>
    val adsProgress: StateFlow<Float>
    val adsDuration: StateFlow<Float>
    val playbackMode: StateFlow<PlaybackModeState>
    val playbackProgress: StateFlow<PlaybackProgressState>
    /**
     * Before anything plays these hold NONE_PLAYBACK_STATE, NONE_PLAYING and an empty queue.
     */
    val playbackState: StateFlow<PlaybackStateCompat>
    val nowPlaying: StateFlow<MediaMetadataCompat>
    val playbackQueue: StateFlow<PlaybackQueue>
    /**
     * Nullable, unlike nowPlaying, so collectors must handle a null value.
     */
    val nowPlayingAudio: StateFlow<PlaybackQueue.NowPlayingAudio?>

    val transportControls: MediaControllerCompat.TransportControls?
    var mediaController: MediaControllerCompat?

    fun playAudios(
        audios: List<Audio>,
        index: Int = 0,
        title: QueueTitle = QueueTitle(),
    )

    fun playAudio(
        audio: Audio,
        title: QueueTitle = QueueTitle(),
    )

    /**
     * Takes a single audio and, unlike playAudio, takes no queue title.
     */
    fun playNextAudio(
        audio: Audio,
    )

    fun playWithQuery(query: String, audioId: String)

    /**
     * With the defaults the queue list is empty and index is 0.
     */
    fun playFromDownloads(index: Int = 0, queue: List<String> = emptyList())

    fun playArtist(artistId: String, index: Int = 0)

    fun playAlbum(albumId: String, index: Int = 0)

    /**
     * playlistId is a Long, while the artist and album ids are Strings.
     */
    fun playPlaylist(
        playlistId: Long,
        index: Int = 0,
        queue: List<String> = emptyList(),
    )

    /**
     * Both arguments are queue positions, the same kind of index that removeByPosition takes.
     */
    fun swapQueue(from: Int, to: Int)

    fun speed(speed: Float)

    /**
     * Removes by the audio's id, while removeByPosition removes by its place in the queue.
     */
    fun removeById(id: String)

    fun removeByPosition(position: Int)

    fun playWithMinervaQuery(query: String, audioId: String)

    fun playWithFlacsQuery(query: String, audioId: String)
}
