// Stand-in for ExoPlayer's CastPlayer (com.google.android.exoplayer2:extension-cast), which no Maven
// Central package serves. A player that keeps its media item (converted to a Cast queue item through the
// MediaItemConverter), its play state and position, follows the Cast framework's session (through the
// SessionManager) and tells its listeners; it decodes nothing and sends nothing to a receiver.
package com.google.android.exoplayer2.ext.cast;

import android.os.SystemClock;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Not a Player here, unlike ExoPlayer's CastPlayer, which extends BasePlayer and so implements
 * Player.
 */
public final class CastPlayer {
  private final CastContext castContext;
  private final MediaItemConverter mediaItemConverter;
  private final CopyOnWriteArrayList<Player.Listener> listeners = new CopyOnWriteArrayList<>();
  @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
  @Nullable private MediaItem mediaItem;
  @Nullable private MediaQueueItem mediaQueueItem;
  private boolean playWhenReady;
  private int playbackState = Player.STATE_IDLE;
  private long positionMs;
  private long positionSetAtMs = SystemClock.elapsedRealtime();

  public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
    this.castContext = castContext;
    this.mediaItemConverter = mediaItemConverter;
    castContext.getSessionManager().addSessionManagerListener(new SessionListener(), CastSession.class);
  }

  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  public boolean isCastSessionAvailable() {
    return castContext.getSessionManager().getCurrentCastSession() != null;
  }

  public void addListener(Player.Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Player.Listener listener) {
    listeners.remove(listener);
  }

  public void setMediaItem(MediaItem mediaItem) {
    this.mediaItem = mediaItem;
    this.mediaQueueItem = mediaItemConverter.toMediaQueueItem(mediaItem);
    // Only stores the item here; ExoPlayer's CastPlayer loads the queue item onto the receiver
    // through the session's RemoteMediaClient.
    setPosition(0);
  }

  @Nullable
  public MediaItem getCurrentMediaItem() {
    return mediaItem;
  }

  public void prepare() {
    if (mediaItem != null && playbackState == Player.STATE_IDLE) {
      playbackState = Player.STATE_READY;
      for (Player.Listener listener : listeners) listener.onPlaybackStateChanged(playbackState);
      notifyIsPlaying(false);
    }
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) return;
    boolean wasPlaying = isPlaying();
    setPosition(getCurrentPosition());
    this.playWhenReady = playWhenReady;
    // Only onIsPlayingChanged is raised in this stub; ExoPlayer's CastPlayer also reports
    // onPlayWhenReadyChanged.
    notifyIsPlaying(wasPlaying);
  }

  public void play() {
    setPlayWhenReady(true);
  }

  public void pause() {
    setPlayWhenReady(false);
  }

  public boolean isPlaying() {
    return playWhenReady && playbackState == Player.STATE_READY;
  }

  public void seekTo(long positionMs) {
    setPosition(positionMs);
  }

  public long getCurrentPosition() {
    // Estimated from elapsed time here; ExoPlayer's CastPlayer reads the position from the
    // RemoteMediaClient.
    return isPlaying() ? positionMs + SystemClock.elapsedRealtime() - positionSetAtMs : positionMs;
  }

  private void setPosition(long positionMs) {
    this.positionMs = positionMs;
    this.positionSetAtMs = SystemClock.elapsedRealtime();
  }

  private void notifyIsPlaying(boolean wasPlaying) {
    boolean playing = isPlaying();
    if (playing != wasPlaying) {
      for (Player.Listener listener : listeners) listener.onIsPlayingChanged(playing);
    }
  }

  private final class SessionListener implements SessionManagerListener<CastSession> {
    @Override public void onSessionStarted(CastSession session, String sessionId) { available(); }
    @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { available(); }
    @Override public void onSessionEnded(CastSession session, int error) { unavailable(); }
    @Override public void onSessionSuspended(CastSession session, int reason) { unavailable(); }
    @Override public void onSessionStarting(CastSession session) {}
    @Override public void onSessionStartFailed(CastSession session, int error) {}
    @Override public void onSessionEnding(CastSession session) {}
    @Override public void onSessionResuming(CastSession session, String sessionId) {}
    @Override public void onSessionResumeFailed(CastSession session, int error) {}

    private void available() {
      if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionAvailable();
    }

    private void unavailable() {
      if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionUnavailable();
    }
  }
}
