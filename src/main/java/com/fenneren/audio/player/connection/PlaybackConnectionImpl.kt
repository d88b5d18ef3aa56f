/*
 * Client side of the player. Construction starts connecting a MediaBrowserCompat to the service;
 * once connected, a MediaControllerCompat is created whose callbacks feed the StateFlows. Play
 * requests become playFromMediaId calls with a MediaId string and an extras bundle that carries
 * the queue ids and the start index, while queue edits go out as custom actions. All coroutines
 * run in MainScope, so flow updates and the progress loop run on the main thread. Until
 * onConnected, transportControls is null and every command does nothing.
 */
package com.fenneren.audio.player.connection

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import com.fenneren.audio.player.PLAYBACK_PROGRESS_INTERVAL
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.models.MEDIA_TYPE_ALBUM
import com.fenneren.audio.player.models.MEDIA_TYPE_AUDIO
import com.fenneren.audio.player.models.MEDIA_TYPE_DOWNLOADS
import com.fenneren.audio.player.models.MediaId
import com.fenneren.audio.player.models.PlaybackModeState
import com.fenneren.audio.player.models.PlaybackProgressState
import com.fenneren.audio.player.models.PlaybackQueue
import com.fenneren.audio.player.models.QueueTitle
import com.fenneren.audio.player.models.fromMediaController
import com.fenneren.audio.player.players.AudioPlayerImpl
import com.fenneren.audio.player.players.ACTION_PLAY_NEXT
import com.fenneren.audio.player.players.ACTION_REMOVE
import com.fenneren.audio.player.players.ACTION_SWAP
import com.fenneren.audio.player.players.AUDIO_ID
import com.fenneren.audio.player.players.FROM
import com.fenneren.audio.player.players.POSITION
import com.fenneren.audio.player.players.QUEUE_IDS_KEY
import com.fenneren.audio.player.players.TO
import com.fenneren.audio.player.players.QUEUE_INDEX_KEY
import com.fenneren.audio.player.utils.NONE_PLAYBACK_STATE
import com.fenneren.audio.player.utils.NONE_PLAYING
import com.fenneren.audio.player.utils.currentPosition
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Connects to PlayerService with a MediaBrowserCompat and follows its media session through a
 * MediaControllerCompat: the state, metadata, queue and progress become StateFlows, and the play
 * calls become the session's transport controls (play from a MediaId, custom actions).
 */
class PlaybackConnectionImpl(
    context: Context,
    serviceComponent: ComponentName,
    private val audioPlayer: AudioPlayerImpl,
    private val audioMediaManager: AudioStoreRepository,
) : PlaybackConnection, CoroutineScope by MainScope() {

    /**
     * False until onConnected, and set back to false on suspension, failure or a destroyed
     * session.
     */
    override val isConnected = MutableStateFlow(false)
    /**
     * The ad flows come straight from the player, not from the media session.
     */
    override val adsNowPlaying: StateFlow<Boolean> = audioPlayer.isAdPlaying()
    override val adsProgress: StateFlow<Float> = audioPlayer.adProgress()
    override val adsDuration: StateFlow<Float> = audioPlayer.adsDuration()
    /**
     * Starts at no repeat and no shuffle; only the repeat and shuffle callbacks change it, one
     * field at a time.
     */
    override val playbackMode = MutableStateFlow(PlaybackModeState())
    /**
     * Recomputed by updateProgress once per PLAYBACK_PROGRESS_INTERVAL while playing, and once on
     * each non-playing state or metadata change.
     */
    override val playbackProgress = MutableStateFlow(PlaybackProgressState())
    /**
     * Holds NONE_PLAYBACK_STATE until the controller reports a state, and again whenever a null
     * state arrives.
     */
    override val playbackState = MutableStateFlow(NONE_PLAYBACK_STATE)
    /**
     * Holds NONE_PLAYING until metadata arrives, and again whenever null metadata arrives.
     */
    override val nowPlaying = MutableStateFlow(NONE_PLAYING)
    /**
     * The ids come from the session queue; the matching audios are filled in asynchronously from
     * the repository.
     */
    override val playbackQueue = MutableStateFlow(PlaybackQueue())
    /**
     * Null until metadata arrives, and whenever the repository has no audio for the current media
     * id.
     */
    override val nowPlayingAudio = MutableStateFlow<PlaybackQueue.NowPlayingAudio?>(null)

    /**
     * Set within this class only in onConnected and not cleared on suspension, so the last
     * controller stays referenced.
     */
    override var mediaController: MediaControllerCompat? = null

    /**
     * Read anew on each access, so commands use whatever controller is current.
     */
    override val transportControls: MediaControllerCompat.TransportControls?
        get() = mediaController?.transportControls

    /**
     * At most one progress loop runs, because startProgressUpdates cancels the previous job before
     * launching.
     */
    private var progressJob: Job? = null

    /**
     * Must be declared before mediaBrowser, whose constructor takes it; properties initialise in
     * declaration order.
     */
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)
    /**
     * connect() is asynchronous: the result arrives later in onConnected or onConnectionFailed.
     */
    private val mediaBrowser = MediaBrowserCompat(context, serviceComponent, mediaBrowserConnectionCallback, null).apply {
        connect()
    }

    /**
     * The repository gets the audios before the play request, which carries only the queue title
     * as the album value and the index, e.g. "Media.Album | Morning | 2".
     */
    override fun playAudios(audios: List<Audio>, index: Int, title: QueueTitle) {
        audioMediaManager.setMediaItems(audios)
        play(MediaId(MEDIA_TYPE_ALBUM, title.toString(), index))
    }

    /**
     * A one-item queue: the id list holds only this audio, and the index stays at MediaId's
     * default -1, which play writes into the extras.
     */
    override fun playAudio(audio: Audio, title: QueueTitle) {
        play(MediaId(MEDIA_TYPE_AUDIO, audio.id), bundleOf(QUEUE_IDS_KEY to arrayListOf(audio.id)))
    }

    /**
     * Sent as a custom action with the audio id; nothing is sent before the connection exists.
     */
    override fun playNextAudio(audio: Audio) {
        transportControls?.sendCustomAction(ACTION_PLAY_NEXT, bundleOf(AUDIO_ID to audio.id))
    }

    /**
     * Uses playFromSearch, with the audio id in the extras; the Minerva and Flacs variants below
     * make the same call.
     */
    override fun playWithQuery(query: String, audioId: String) {
        transportControls?.playFromSearch(query, bundleOf(AUDIO_ID to audioId))
    }

    /**
     * The MediaId value is the id at index, or empty when index is out of range; the full id list
     * goes in the extras. For example, index 1 of ["a", "b"] gives "Media.Downloads | b | 1".
     */
    override fun playFromDownloads(index: Int, queue: List<String>) {
        play(MediaId(MEDIA_TYPE_DOWNLOADS, queue.getOrNull(index).orEmpty(), index), bundleOf(QUEUE_IDS_KEY to ArrayList(queue)))
    }

    /**
     * Goes through playAlbum, so an artist id is sent as an album MediaId.
     */
    override fun playArtist(artistId: String, index: Int) = playAlbum(artistId, index)

    override fun playAlbum(albumId: String, index: Int) = play(MediaId(MEDIA_TYPE_ALBUM, albumId, index))

    /**
     * The playlist id is sent as its decimal string in an album MediaId, e.g. 42 at index 0 gives
     * "Media.Album | 42 | 0", with the queue ids in the extras.
     */
    override fun playPlaylist(playlistId: Long, index: Int, queue: List<String>) {
        play(MediaId(MEDIA_TYPE_ALBUM, playlistId.toString(), index), bundleOf(QUEUE_IDS_KEY to ArrayList(queue)))
    }

    /**
     * Both queue positions travel in one bundle under FROM and TO.
     */
    override fun swapQueue(from: Int, to: Int) {
        transportControls?.sendCustomAction(ACTION_SWAP, bundleOf(FROM to from, TO to to))
    }

    override fun speed(speed: Float) {
        transportControls?.setPlaybackSpeed(speed)
    }

    /**
     * The two removals share ACTION_REMOVE and differ only in the bundle key: AUDIO_ID here,
     * POSITION below.
     */
    override fun removeById(id: String) {
        transportControls?.sendCustomAction(ACTION_REMOVE, bundleOf(AUDIO_ID to id))
    }

    override fun removeByPosition(position: Int) {
        transportControls?.sendCustomAction(ACTION_REMOVE, bundleOf(POSITION to position))
    }

    override fun playWithMinervaQuery(query: String, audioId: String) = playWithQuery(query, audioId)

    override fun playWithFlacsQuery(query: String, audioId: String) = playWithQuery(query, audioId)

    /**
     * Every play request passes through here. The start index is written into the extras,
     * replacing any value already under that key, and the MediaId string becomes the media id; the
     * default Bundle is created fresh on each call.
     */
    private fun play(mediaId: MediaId, extras: Bundle = Bundle()) {
        extras.putInt(QUEUE_INDEX_KEY, mediaId.index)
        transportControls?.playFromMediaId(mediaId.toString(), extras)
    }

    /**
     * The total is the metadata duration when positive, otherwise the player's duration clamped at
     * 0; e.g. a duration of 0 in the metadata and -1 from the player gives 0. The position comes
     * from the state's currentPosition, and buffered from bufferedPosition.
     */
    private fun updateProgress() {
        val state = playbackState.value
        val total = nowPlaying.value.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            .takeIf { it > 0 } ?: audioPlayer.duration().coerceAtLeast(0)
        playbackProgress.value = PlaybackProgressState(
            total = total,
            position = state.currentPosition(),
            buffered = state.bufferedPosition,
        )
    }

    /**
     * Cancelling first means repeated PLAYING states never run two loops; the loop ends on cancel,
     * because delay is cancellable and isActive turns false.
     */
    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = launch {
            while (isActive) {
                updateProgress()
                delay(PLAYBACK_PROGRESS_INTERVAL)
            }
        }
    }

    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The session token only exists after connecting. The current state and metadata are
            // copied at once, so the flows do not wait for the next change.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
                // The qualified this is needed because, inside apply, playbackState means the
                // controller's own property.
                playbackState?.let { this@PlaybackConnectionImpl.playbackState.value = it }
                metadata?.let { nowPlaying.value = it }
            }
            // Set last, so an observer that sees true already finds mediaController assigned.
            isConnected.value = true
        }

        override fun onConnectionSuspended() {
            isConnected.value = false
        }

        override fun onConnectionFailed() {
            isConnected.value = false
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state resets to NONE_PLAYBACK_STATE. Only STATE_PLAYING runs the periodic
            // loop; any other state stops it and writes one final progress value.
            playbackState.value = state ?: NONE_PLAYBACK_STATE
            if (state?.state == PlaybackStateCompat.STATE_PLAYING) startProgressUpdates() else {
                progressJob?.cancel()
                updateProgress()
            }
            // The queue is also rebuilt on every state change, keeping audios already loaded for
            // the same ids.
            mediaController?.let { playbackQueue.value = it.toPlaybackQueue() }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Progress is refreshed at once, so a new item's duration shows even while paused.
            nowPlaying.value = metadata ?: NONE_PLAYING
            updateProgress()
            // An absent media id becomes an empty string, which is still looked up.
            val id = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).orEmpty()
            // Runs asynchronously and pairs the first repository result with the position read
            // when that result arrives, not when the metadata changed.
            launch {
                nowPlayingAudio.value = audioMediaManager.getMediaItem(id).firstOrNull()
                    ?.let { PlaybackQueue.NowPlayingAudio(it, playbackState.value.currentPosition()) }
            }
        }

        override fun onQueueChanged(queue: MutableList<android.support.v4.media.session.MediaSessionCompat.QueueItem>?) {
            // The ids update synchronously, and only the audios already loaded for those ids are
            // kept for now.
            mediaController?.let { controller ->
                playbackQueue.value = controller.toPlaybackQueue()
                // Loads all queue ids in one query, then orders the result by the queue and drops
                // ids the repository lacks; e.g. ids [a, b, c] with c and a returned give [a, c].
                // The copy uses the queue as it is after the wait.
                launch {
                    val audios = audioMediaManager.find(playbackQueue.value.ids).firstOrNull().orEmpty().associateBy { it.id }
                    playbackQueue.value = playbackQueue.value.copy(audios = playbackQueue.value.ids.mapNotNull { audios[it] })
                }
            }
        }

        /**
         * Only the repeat field changes; the shuffle mode is kept.
         */
        override fun onRepeatModeChanged(repeatMode: Int) {
            playbackMode.value = playbackMode.value.copy(repeatMode = repeatMode)
        }

        /**
         * Only the shuffle field changes; the repeat mode is kept.
         */
        override fun onShuffleModeChanged(shuffleMode: Int) {
            playbackMode.value = playbackMode.value.copy(shuffleMode = shuffleMode)
        }

        /**
         * A destroyed session is handled like a suspended connection, so isConnected goes false.
         */
        override fun onSessionDestroyed() {
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }

    /**
     * The session's queue, keeping the audios already loaded for the same ids.
     */
    private fun MediaControllerCompat.toPlaybackQueue(): PlaybackQueue {
        // A null session queue gives an empty PlaybackQueue; otherwise fromMediaController builds
        // it from this controller.
        val queue = if (queue == null) PlaybackQueue() else fromMediaController(this)
        // Audios loaded earlier are kept for ids still in the queue, so an id-only rebuild does
        // not empty the list before onQueueChanged reloads it.
        val loaded = playbackQueue.value.audios.associateBy { it.id }
        return queue.copy(audios = queue.ids.mapNotNull { loaded[it] })
    }
}
