/*
 * Merges five playback streams from the connection into one mini-controls UI state and passes user
 * taps back to the connection's controllers. Each time any source stream emits, a full new state
 * is built; it also works out visibility, whether progress is shown and which play icon to use.
 * When the connection reports it is connected, the view model asks the service for its media state
 * with a custom action, so the streams can fill in.
 */
package com.fenneren.player.collpased

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.HourglassBottom
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenneren.app.combine
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.NONE_PLAYING
import com.fenneren.audio.player.utils.playPause
import com.fenneren.player.common.toNowPlayingUiModel
import com.fenneren.player.common.toUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MiniControlsViewModel @Inject constructor(
    private val playbackConnection: PlaybackConnection
) : ViewModel() {

    /**
     * Until the combined flow emits, collectors see the default state, which keeps the mini player
     * hidden.
     */
    val uiState: StateFlow<MiniControlsUiState> = playbackConnection.run {
        // Visibility needs all four checks at once: a playback state other than none, a track
        // other than the none-playing marker, and an artist that is neither null nor the literal
        // "UNKNOWN_ARTIST". The progress bar is shown only for a positive duration, so a zero or
        // missing duration hides it.
        combine(
            playbackState,
            playbackQueue,
            nowPlaying,
            playbackProgress,
            adsNowPlaying
        ) { playbackState, playbackQueue, nowPlaying, playbackProgress, adsNowPlaying ->
            MiniControlsUiState(
                nowPlayingUiModel = nowPlaying.toNowPlayingUiModel(),
                playbackQueueUiModel = playbackQueue.toUiModel(),
                playbackProgress = playbackProgress,
                isAdPlaying = adsNowPlaying,
                isVisible = (playbackState.state != PlaybackStateCompat.STATE_NONE) &&
                        (nowPlaying != NONE_PLAYING) &&
                        (nowPlaying.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) != "UNKNOWN_ARTIST") &&
                        (nowPlaying.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) != null),
                isPlaybackProgressVisible = nowPlaying.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) > 0,
                playIcon = getPlayIcon(playbackState),
                isBuffering = playbackState.state == PlaybackStateCompat.STATE_BUFFERING
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = MiniControlsUiState()
    )

    /**
     * The upstream stays active for five seconds after the last collector leaves, which carries it
     * through short gaps such as a configuration change.
     */
    init {
        viewModelScope.launch {
            // The request is sent again each time the connection flips back to true. If no
            // transport controls are available, nothing is sent.
            playbackConnection.isConnected.collectLatest {
                if (it) {
                    playbackConnection.transportControls?.sendCustomAction(
                        "action_set_media_state",
                        null
                    )
                }
            }
        }
    }

    /**
     * The branches are checked in order, and the first match wins. For example, a paused state
     * offering only play-pause gives the play icon, while a stopped state offering only play-pause
     * falls through to the hourglass.
     */
    private fun getPlayIcon(currentPlaybackState: PlaybackStateCompat): ImageVector {
        return when {
            currentPlaybackState.state == PlaybackStateCompat.STATE_ERROR ->
                Icons.Filled.ErrorOutline

            // Buffering counts as active playback, so the button offers pause while data loads.
            currentPlaybackState.state == PlaybackStateCompat.STATE_PLAYING
                    || currentPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING ->
                Icons.Filled.PauseCircle

            currentPlaybackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                    || ((currentPlaybackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L)
                    && currentPlaybackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                Icons.Filled.PlayCircle

            else ->
                Icons.Filled.HourglassBottom
        }
    }

    /**
     * Each control call returns null and does nothing when the connection has no controller at
     * that moment.
     */
    internal fun playPause() = playbackConnection.mediaController?.playPause()

    internal fun stop() = playbackConnection.transportControls?.stop()

    internal fun skipToQueueItem(id: Long) = playbackConnection.transportControls?.skipToQueueItem(id)
}
