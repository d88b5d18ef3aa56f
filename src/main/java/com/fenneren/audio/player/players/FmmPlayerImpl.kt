/*
 * Transport commands reach the inner session callback, which launches the suspend ones (skip, play
 * from media id, restore) on this player's own MainScope. Each command changes the queue manager
 * or the audio player, then republishes the queue and pushes a new playback state through
 * updatePlaybackState, which refreshes one shared builder before an applier adjusts it. Player
 * events registered in init feed back into that same path and into single-slot callbacks that a
 * host sets through the onX methods. currentAudio stays null until an audio is played or restored,
 * and release cancels the scope along with any coroutine still running in it.
 */
package com.fenneren.audio.player.players

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import com.fenneren.audio.player.focus.AudioFocusHelperImpl
import com.fenneren.audio.player.models.MEDIA_TYPE_ALBUM
import com.fenneren.audio.player.models.QueueState
import com.fenneren.audio.player.models.toMediaId
import com.fenneren.audio.player.models.toMediaMetadata
import com.fenneren.audio.player.queue.AudioQueueManagerImpl
import com.fenneren.audio.player.queue.MediaQueueBuilder
import com.fenneren.audio.player.utils.isPlaying
import com.fenneren.audio.player.utils.position
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.models.products.toAudioTrackingItem
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.repository.product.room.DownloadRepository
import com.fenneren.domain.repository.product.room.LastPlayRepository
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keys of the queue-navigation extras that queueExtras adds to every published playback state, so
 * screens can read the current index and enable previous and next.
 */
const val QUEUE_CURRENT_INDEX = "queue_current_index"
const val QUEUE_HAS_PREVIOUS = "queue_has_previous"
const val QUEUE_HAS_NEXT = "queue_has_next"
/**
 * Extras keys read by setDataFromMediaId: an explicit list of ids and a start index take the place
 * of the ones built from the media id.
 */
const val QUEUE_INDEX_KEY = "queue_index"
const val QUEUE_IDS_KEY = "queue_ids"
/**
 * Boolean extra telling whether a play or pause came from the UI; Bundle.getBoolean reads a
 * missing key as false.
 */
const val BY_UI_KEY = "by_ui_key"
/**
 * Custom action names handled in SessionCallback.onCustomAction; AUDIO_ID, POSITION, FROM and TO
 * are the keys of their extras.
 */
const val ACTION_SET_MEDIA_STATE = "action_set_media_state"
const val ACTION_PLAY_NEXT = "action_play_next"
const val ACTION_SWAP = "action_swap"
const val ACTION_REMOVE = "action_remove"
const val AUDIO_ID = "audio_id"
const val POSITION = "position"
const val FROM = "from"
const val TO = "to"
/**
 * Storage key under which saveQueueState writes the QueueState that restoreQueueState reads back.
 */
private const val QUEUE_STATE_KEY = "queue_state"
/**
 * Milliseconds: the fast-forward and rewind jump, and the position past which previousAudio
 * restarts the current audio instead of going back.
 */
private const val SEEK_STEP = 10_000L

/**
 * The media session's player: keeps the queue, plays the current audio through AudioPlayerImpl,
 * publishes the playback state and metadata on the MediaSessionCompat, asks for the audio focus,
 * saves the queue (to resume the last played item) and the downloads' progression, and tracks
 * playback. The session's callback maps the transport controls onto these methods.
 */
class FmmPlayerImpl @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val audioPlayer: AudioPlayerImpl,
    private val queueManager: AudioQueueManagerImpl,
    private val audioFocusHelper: AudioFocusHelperImpl,
    private val audioStoreRepository: AudioStoreRepository,
    private val lastPlayRepository: LastPlayRepository,
    private val mediaQueueBuilder: MediaQueueBuilder,
    private val fmmTracking: PianoTrackingUseCase,
    internal val downloadRepository: DownloadRepository,
    private val prefManager: AppPreference,
) : FmmPlayer, CoroutineScope by MainScope() {

    internal val metadataBuilder = MediaMetadataCompat.Builder()
    /**
     * Owned by this player: release deactivates and releases it, so nothing may use it afterwards.
     */
    internal val mediaSession = MediaSessionCompat(context, "FmmPlayer")
    internal val session: MediaSessionCompat get() = mediaSession
    internal var mediaMetadataCompat: MediaMetadataCompat? = null
    /**
     * Empty until an audio is played or restored; saveProgression makes no writes while it is
     * empty.
     */
    internal var lastPlayedAudioId: String = ""

    /**
     * Null means nothing is loaded: the Bundle overload of playAudio returns early, and
     * ACTION_SET_MEDIA_STATE restores the saved queue instead.
     */
    private var currentAudio: Audio? = null
    /**
     * Each callback holds one listener, and a later onX call replaces the earlier one; the no-op
     * defaults let events fire before anything registers.
     */
    private var preparedCallback: (FmmPlayer) -> Unit = PreparedCallbackNoOp
    private var completionCallback: (FmmPlayer) -> Unit = CompletionCallbackNoOp
    private var isPlayingCallback: (FmmPlayer, Boolean, Boolean) -> Unit = IsPlayingCallbackNoOp
    private var errorCallback: (FmmPlayer, Throwable) -> Unit = ErrorCallbackNoOp
    internal var metaDataChangedCallback: (FmmPlayer) -> Unit = MetaDataChangedCallbackNoOp

    /**
     * Reused for every published state, so these actions, and anything an applier sets, stay in
     * later states unless they are overwritten.
     */
    private val stateBuilder = PlaybackStateCompat.Builder().setActions(
        PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE or
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM or
            PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND or
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED or
            PlaybackStateCompat.ACTION_SET_REPEAT_MODE or PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE
    ).setState(PlaybackStateCompat.STATE_NONE, 0, 1f)

    init {
        // Gives the session a state from the start; seekTo reads controller.playbackState.state
        // directly.
        mediaSession.setPlaybackState(stateBuilder.build())
        mediaSession.setCallback(SessionCallback())
        mediaSession.isActive = true

        // Focus loss pauses and focus gain resumes, both marked as not from the UI; resuming does
        // nothing while no audio is loaded.
        audioFocusHelper.onFocusLoss = { pause(bundleOf(BY_UI_KEY to false)) }
        audioFocusHelper.onFocusGain = { playAudio(bundleOf(BY_UI_KEY to false)) }

        audioPlayer.onPrepared { preparedCallback(this) }
        audioPlayer.onBuffering { updatePlaybackState(BufferingStateUpdate(this)) }
        audioPlayer.onReady {
            if (it.isPlaying()) updatePlaybackState(PlayingStateUpdate(this))
        }
        // A stop leaves the session in another state, so the paused state is set only while the
        // session still reports playing or buffering.
        audioPlayer.onIsPlaying { _, playing, byUi ->
            if (playing) updatePlaybackState(PlayingWithModesStateUpdate(this))
            else if (mediaSession.isPlaying) setState(PlaybackStateCompat.STATE_PAUSED)
            isPlayingCallback(this, playing, byUi)
        }
        audioPlayer.onChangeSpeed { updatePlaybackState() }
        audioPlayer.onCompletion {
            // Runs in this order on the main scope: marks the finished audio as fully played
            // (progress 1, position 0), notifies the host, then advances the queue.
            launch {
                saveProgression(1f, 0)
                completionCallback(this@FmmPlayerImpl)
                AdvanceQueueAction(this@FmmPlayerImpl)()
            }
        }
        audioPlayer.onError { _, throwable ->
            Timber.e(throwable, "Playback error")
            updatePlaybackState(ErrorStateUpdate)
            errorCallback(this, throwable)
        }
    }

    override fun onPrepared(prepared: (FmmPlayer) -> Unit) { preparedCallback = prepared }
    override fun onCompletion(completion: (FmmPlayer) -> Unit) { completionCallback = completion }
    override fun onPlayingState(playing: (FmmPlayer, Boolean, Boolean) -> Unit) { isPlayingCallback = playing }
    override fun onError(error: (FmmPlayer, Throwable) -> Unit) { errorCallback = error }
    override fun onMetaDataChanged(metaDataChanged: (FmmPlayer) -> Unit) { metaDataChangedCallback = metaDataChanged }

    override fun getSession(): MediaSessionCompat = mediaSession

    /**
     * Sets up the Cast player with the user's consent strings (called when the service starts).
     */
    fun initializeCastPlayer() =
        audioPlayer.initializeCastPlayer(prefManager.getIabConsent(), prefManager.getIAbtcfAddTlConsent())

    /**
     * Focus is dropped first, then the session is deactivated and released and the player stopped;
     * cancel ends any coroutine still running here, such as a pending save.
     */
    override fun release() {
        audioFocusHelper.abandonPlayFocus()
        mediaSession.isActive = false
        mediaSession.release()
        audioPlayer.stop()
        cancel()
    }

    override suspend fun playAudio(audio: Audio, index: Int?, startAtPosition: Long?) {
        // The queue manager moves its current item first, so publishQueue and the state extras
        // below already show the new index.
        queueManager.setCurrentAudioId(audio.id, index)
        currentAudio = audio
        lastPlayedAudioId = audio.id
        val uri = Uri.parse(audio.streamUrl.orEmpty())
        val metadata = audio.toMediaMetadataCompat()
        // An explicit start wins; otherwise the saved playPosition is used only when positive, so
        // a saved 0 leaves start null.
        val start = startAtPosition ?: audio.playPosition.takeIf { it > 0 }
        val sourceSet = if (audio.isContentLive) {
            audioPlayer.setSourceForLive(uri, "", local = true, mediaMetadataCompat = metadata)
        } else {
            // Sources with no scheme, or a file or content scheme, are played as local; any other
            // scheme, such as http, as remote.
            audioPlayer.setSource(uri, local = uri.scheme == null || uri.scheme == "file" || uri.scheme == "content",
                startAtPosition = start, mediaMetadataCompat = metadata)
        }
        // The queue and metadata are published even when the source could not be set, so the
        // session shows the chosen item before the early return.
        publishQueue()
        SetMetaDataAction(audio, this, this)()
        if (!sourceSet) return
        // Live sources skip this call; the Bundle overload below still prepares whenever the
        // player reports it is not prepared.
        if (!audio.isContentLive) audioPlayer.prepare()
        updatePlaybackState(CurrentStateUpdate(this))
        // Goes through the Bundle overload, which requests focus and publishes STATE_PLAYING at
        // start, or at the player's position when start is null.
        playAudio(startAtPosition = start)
        // Tracking reports position 0 when no start was set.
        fmmTracking.sendPlayEvent(audio.toAudioTrackingItem(audioPlayer.getSpeed(), start ?: 0), !audio.isContentLive)
    }

    override suspend fun playAudio(id: String, index: Int?) {
        // Returns silently when the queue manager has no audio for the id.
        val audio = queueManager.audio(id) ?: return
        playAudio(audio, index)
    }

    override fun playAudio(extras: Bundle, startAtPosition: Long?) {
        if (currentAudio == null) return
        // A refused focus request is only logged; playback starts anyway.
        if (!audioFocusHelper.requestPlayFocus()) Timber.w("Audio focus not granted")
        if (!audioPlayer.isPrepared()) audioPlayer.prepare()
        audioPlayer.play(startAtPosition)
        audioPlayer.resumeCastPlayer()
        updatePlaybackState {
            it.setState(PlaybackStateCompat.STATE_PLAYING, startAtPosition ?: audioPlayer.position(), audioPlayer.getSpeed())
        }
        isPlayingCallback(this, true, extras.getBoolean(BY_UI_KEY))
    }

    override suspend fun skipTo(position: Int) {
        // The queue manager gives the id at that position; on null, nothing plays.
        val id = queueManager.skipTo(position) ?: return
        playAudio(id, position)
    }

    override fun stop(byUser: Boolean) {
        launch { saveQueueState() }
        audioPlayer.stop()
        audioFocusHelper.abandonPlayFocus()
        setState(PlaybackStateCompat.STATE_STOPPED)
        // byUser is passed through as given: true from the session's onStop, false when
        // PlayerService sees the task removed.
        isPlayingCallback(this, false, byUser)
    }

    override fun pause(extras: Bundle) {
        audioPlayer.pause()
        setState(PlaybackStateCompat.STATE_PAUSED)
        launch { saveQueueState() }
        val position = audioPlayer.position()
        val duration = audioPlayer.duration()
        // The played fraction: 30_000 ms of 120_000 ms gives 0.25. The duration check skips the
        // write when the length is unknown or zero, so no NaN or infinite fraction is stored.
        if (duration > 0) launch { saveProgression(position.toFloat() / duration, position) }
        isPlayingCallback(this, false, extras.getBoolean(BY_UI_KEY))
    }

    override fun fastForward() = seekTo(mediaSession.position() + SEEK_STEP, false)

    /**
     * At 4_000 ms, rewind gives -6_000, which is clamped to 0.
     */
    override fun rewind() = seekTo((mediaSession.position() - SEEK_STEP).coerceAtLeast(0), false)

    override fun changeSpeedTrack() {
        val speeds = listOf(1f, 1.25f, 1.5f, 2f, 0.75f)
        // Cycles 1 → 1.25 → 1.5 → 2 → 0.75 → 1; a speed missing from the list gives indexOf -1, so
        // the next index is 0 and the speed returns to 1.
        speed(speeds[(speeds.indexOf(audioPlayer.getSpeed()) + 1) % speeds.size])
    }

    override fun speed(speed: Float) {
        audioPlayer.speed(speed)
        updatePlaybackState()
        currentAudio?.let { fmmTracking.sendChangeSpeed(it.toAudioTrackingItem(speed, audioPlayer.position())) }
    }

    override suspend fun repeatAudio() {
        seekTo(0, false)
        // After the seek to 0, the Bundle overload resumes from the player's position.
        playAudio()
    }

    override fun seekTo(position: Long, fromCursor: Boolean) {
        audioPlayer.seekTo(position)
        updatePlaybackState {
            // Keeps the session's current state and changes only the position and speed.
            it.setState(mediaSession.controller.playbackState.state, position, audioPlayer.getSpeed())
        }
        // Only cursor seeks are tracked: the session's onSeekTo passes true, while fast forward,
        // rewind and restarts pass false.
        if (fromCursor) currentAudio?.let {
            fmmTracking.sendSeekMediaEvent(it.toAudioTrackingItem(audioPlayer.getSpeed(), position), position, !it.isContentLive)
        }
    }

    override fun playNext(id: String) {
        queueManager.playNext(id)
        publishQueue()
    }

    override suspend fun repeatQueue() {
        goToStart()
        // goToStart loads the first audio paused at 0 and playback then resumes; if goToStart
        // returns early, whatever is loaded resumes instead.
        playAudio()
    }

    override fun removeFromQueue(id: String) {
        queueManager.remove(id)
        publishQueue()
    }

    override fun removeFromQueue(position: Int) {
        queueManager.remove(position)
        publishQueue()
    }

    override fun swapQueueAudios(from: Int, to: Int) {
        queueManager.swap(from, to)
        publishQueue()
    }

    override fun setCurrentAudioId(audioId: String, index: Int?) {
        queueManager.setCurrentAudioId(audioId, index)
        publishQueue()
    }

    /**
     * Plays the next audio of the queue and returns its id, or null at the end of the queue.
     */
    override suspend fun nextAudio(): String? {
        // The queue manager advances its index first, so currentAudioIndex already points at the
        // new item.
        val id = queueManager.skipToNext() ?: return null
        playAudio(id, queueManager.currentAudioIndex)
        return id
    }

    override suspend fun previousAudio() {
        // Past the first seconds, "previous" restarts the current audio.
        if (mediaSession.position() > SEEK_STEP || !queueManager.hasPrevious) {
            seekTo(0, false)
            return
        }
        val id = queueManager.skipToPrevious() ?: return
        playAudio(id, queueManager.currentAudioIndex)
    }

    /**
     * Goes back to the first audio of the queue without playing it.
     */
    internal suspend fun goToStart() {
        // On a null from the queue manager, the player is left untouched.
        queueManager.goToStart() ?: return
        val audio = queueManager.currentAudio() ?: return
        currentAudio = audio
        lastPlayedAudioId = audio.id
        // The source is set with no start position, then paused with a PAUSED state at 0, so the
        // first item is loaded but silent.
        audioPlayer.setSource(Uri.parse(audio.streamUrl.orEmpty()), mediaMetadataCompat = audio.toMediaMetadataCompat())
        SetMetaDataAction(audio, this, this)()
        audioPlayer.pause()
        updatePlaybackState { it.setState(PlaybackStateCompat.STATE_PAUSED, 0, audioPlayer.getSpeed()) }
    }

    override fun clearRandomAudioPlayed() {
        queueManager.shuffle(false)
    }

    override suspend fun saveQueueState() {
        // Nothing is saved without a session state or with an empty queue, so an empty queue never
        // overwrites the last saved one.
        val state = mediaSession.controller.playbackState ?: return
        if (queueManager.queue.isEmpty()) return
        audioStoreRepository.save(
            QUEUE_STATE_KEY,
            QueueState(queueManager.queue, queueManager.currentAudioIndex, mediaSession.position(), state.state),
            QueueState.serializer()
        )
    }

    /**
     * Puts back the last saved queue, paused at its saved position, so the last played item can be
     * resumed.
     */
    override suspend fun restoreQueueState() {
        val queueState = audioStoreRepository.get(QUEUE_STATE_KEY, QueueState.serializer(), QueueState()).first()
        // Nothing is restored when the stored queue is empty.
        if (queueState.queue.isEmpty()) return
        queueManager.setQueue(queueState.queue, null, queueState.currentIndex)
        // getById stays silent while no row has the id, so the stored list is read once instead
        val audio = queueManager.currentAudio()
            ?: lastPlayRepository.getLastPlay().first().firstOrNull { it?.id == queueManager.currentAudioId } ?: return
        currentAudio = audio
        lastPlayedAudioId = audio.id
        audioPlayer.setSource(Uri.parse(audio.streamUrl.orEmpty()), startAtPosition = queueState.seekPosition,
            mediaMetadataCompat = audio.toMediaMetadataCompat())
        publishQueue()
        SetMetaDataAction(audio, this, this)()
        // The state is forced to PAUSED because the source is loaded at the saved position but
        // never started here, even if the saved state was playing.
        updatePlaybackState(
            RestoreQueueStateUpdate(
                queueState.copy(state = PlaybackStateCompat.STATE_PAUSED),
                queueExtras()
            )
        )
    }

    override fun updatePlaybackState(applier: (PlaybackStateCompat.Builder) -> Unit) {
        val current = mediaSession.controller.playbackState
        if (current != null) {
            // Refreshes the shared builder with the current state, the position extrapolated to
            // now, the player's speed and the current time, so an applier that sets nothing still
            // publishes a fresh position.
            stateBuilder.setState(current.state, mediaSession.position(), audioPlayer.getSpeed(), SystemClock.elapsedRealtime())
        }
        // Extras are set before the applier and merged again after it: keys the applier adds
        // survive, and the queue keys always end with current values.
        stateBuilder.setExtras(queueExtras())
        applier(stateBuilder)
        // Builds once only to read back the extras the applier left.
        val extras = stateBuilder.build().extras ?: Bundle()
        extras.putAll(queueExtras())
        stateBuilder.setExtras(extras)
        setPlaybackState(stateBuilder.build())
    }

    override fun setPlaybackState(state: PlaybackStateCompat) {
        mediaSession.setPlaybackState(state)
    }

    override fun shuffleQueue(isShuffle: Boolean) {
        queueManager.shuffle(isShuffle)
        publishQueue()
        updatePlaybackState(if (isShuffle) ShuffleQueueStateUpdate(this) else ShuffleOffStateUpdate)
    }

    override fun setData(list: List<String>, title: String?) {
        queueManager.setQueue(list, title)
        publishQueue()
    }

    override fun updateData(list: List<String>, title: String?) {
        val current = queueManager.currentAudioId
        queueManager.setQueue(list, title ?: queueManager.queueTitle)
        // Keeps the playing item current across the new list; an empty id skips this step, and a
        // null title keeps the previous one.
        if (current.isNotEmpty()) queueManager.setCurrentAudioId(current)
        publishQueue()
    }

    override fun setShuffleMode(shuffleMode: Int) {
        mediaSession.setShuffleMode(shuffleMode)
        // Any mode other than SHUFFLE_MODE_NONE, such as ALL or GROUP, turns shuffling on.
        shuffleQueue(shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE)
    }

    /**
     * Plays what the media id names (an album, an audio, the downloads): builds its queue, and
     * starts at the index the media id or the extras give.
     */
    override suspend fun setDataFromMediaId(_mediaId: String, extras: Bundle) {
        val mediaId = _mediaId.toMediaId()
        val audios = mediaQueueBuilder.buildAudioList(mediaId)
        // Ids passed in the extras win when not empty; otherwise the list built from the media id
        // supplies them.
        val ids = extras.getStringArrayList(QUEUE_IDS_KEY)?.takeIf { it.isNotEmpty() } ?: audios.map { it.id }
        if (ids.isEmpty()) return
        // A media id index of 7 with 5 ids is clamped to 4; a negative media id index falls back
        // to QUEUE_INDEX_KEY, which defaults to 0.
        val index = (if (mediaId.index >= 0) mediaId.index else extras.getInt(QUEUE_INDEX_KEY, 0)).coerceIn(ids.indices)
        val title = if (mediaId.type == MEDIA_TYPE_ALBUM) mediaId.value else mediaQueueBuilder.buildQueueTitle(mediaId).toString()
        setData(ids, title)
        // Only album queues play the built Audio directly; the others go through the queue
        // manager's id lookup.
        val audio = if (mediaId.type == MEDIA_TYPE_ALBUM) audios.getOrNull(index) else null
        if (audio != null) playAudio(audio, index) else playAudio(ids[index], index)
    }

    private fun setState(state: Int) {
        // Changes only the state, with the position and speed kept current.
        updatePlaybackState { it.setState(state, mediaSession.position(), audioPlayer.getSpeed()) }
    }

    private fun queueExtras() = bundleOf(
        QUEUE_CURRENT_INDEX to queueManager.currentAudioIndex,
        QUEUE_HAS_PREVIOUS to queueManager.hasPrevious,
        QUEUE_HAS_NEXT to queueManager.hasNext,
    )

    private fun publishQueue() {
        mediaSession.setQueueTitle(queueManager.queueTitle)
        // Each queue item carries only the media id, and its queue id is its index, which
        // onSkipToQueueItem turns back into a position.
        mediaSession.setQueue(queueManager.queue.mapIndexed { i, id ->
            MediaSessionCompat.QueueItem(MediaDescriptionCompat.Builder().setMediaId(id).build(), i.toLong())
        })
    }

    private fun Audio.toMediaMetadataCompat(): MediaMetadataCompat =
        toMediaMetadata(MediaMetadataCompat.Builder()).build()

    private suspend fun saveProgression(progress: Float, position: Long) {
        if (lastPlayedAudioId.isEmpty()) return
        // Each write has its own runCatching, so a failing download update still lets the
        // last-play update run; failures are dropped without logging.
        runCatching { UpdateDownloadProgressAction(this, progress, position)() }
        runCatching { lastPlayRepository.updateAudioProgression(lastPlayedAudioId, position) }
    }

    private inner class SessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() = ResumePlaybackAction(this@FmmPlayerImpl)()
        override fun onPause() = pause()
        override fun onStop() = stop(true)
        override fun onSeekTo(pos: Long) = seekTo(pos, true)
        override fun onFastForward() = fastForward()
        override fun onRewind() = rewind()
        override fun onSetPlaybackSpeed(speed: Float) = speed(speed)
        /**
         * Suspend operations are launched on the player's scope, and the session callback returns
         * at once.
         */
        override fun onSkipToNext() { launch { nextAudio() } }
        override fun onSkipToPrevious() { launch { previousAudio() } }
        override fun onSkipToQueueItem(id: Long) { launch { skipTo(id.toInt()) } }
        override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
            launch { setDataFromMediaId(mediaId, extras ?: Bundle()) }
        }
        override fun onSetRepeatMode(repeatMode: Int) {
            mediaSession.setRepeatMode(repeatMode)
            updatePlaybackState()
        }
        override fun onSetShuffleMode(shuffleMode: Int) = setShuffleMode(shuffleMode)
        override fun onCustomAction(action: String, extras: Bundle?) {
            // Sent by the screens when they connect: resume the last played queue when nothing
            // is loaded, otherwise publish the current state again.
            when (action) {
                ACTION_SET_MEDIA_STATE ->
                    if (currentAudio == null) launch { restoreQueueState() } else updatePlaybackState()
                ACTION_PLAY_NEXT -> extras?.getString(AUDIO_ID)?.let { playNext(it) }
                ACTION_SWAP -> extras?.let { swapQueueAudios(it.getInt(FROM), it.getInt(TO)) }
                ACTION_REMOVE -> extras?.let {
                    val id = it.getString(AUDIO_ID)
                    // An id removes by id; otherwise the POSITION index is used, which reads as 0
                    // when absent.
                    if (id != null) removeFromQueue(id) else removeFromQueue(it.getInt(POSITION))
                }
            }
        }
    }
}
