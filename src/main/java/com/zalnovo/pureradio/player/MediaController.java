/*
 * Keeps one MediaPlayer and the stream it was loaded with as singleton state, and moves them
 * through load, prepare, play, pause and stop. playAudio either resumes the held stream or
 * releases the old player and starts an asynchronous prepare. onPrepared then starts playback
 * unless a pause came in meanwhile, starts the notification service and begins the one-second
 * progress loop on a main-thread handler. Every player callback first checks that it comes from
 * the current player, so events from a released player are dropped. Stop and error paths go
 * through releasePlayer, which also cancels the progress loop, and then stop the service.
 */
package com.zalnovo.pureradio.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalnovo.pureradio.application.MainApp;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.taggage.AtInternet;

/**
 * Plays one PureStream at a time through Android's MediaPlayer, keeps PurePlayerService (the
 * notification) running while a stream is loaded, and posts the PlayerNotificationHandler events
 * as playback goes on, and the AT Internet player hits (load, play, pause, move, stop).
 */
public class MediaController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public static final String TAG = MediaController.class.getName();

    /** Period of the progress events while playing, in ms. */
    private static final long PROGRESS_PERIOD = 1000;

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MediaController instance;

    private MediaPlayer player;
    private PureStream streamDetail;
    /**
     * True only between onPrepared and the next releasePlayer; start, seek, duration and position
     * reads are all gated on it.
     */
    private boolean prepared = false;
    /**
     * Records the wanted state, not what the player is doing: playAudio clears it before
     * preparation ends, and onPrepared reads it to decide whether to start, so a pause during
     * preparation leaves the stream loaded but silent.
     */
    private boolean paused = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself every PROGRESS_PERIOD only while the player is prepared and not paused;
     * once any check fails the chain ends by itself, and only startProgress begins it again.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && !paused) {
                updateProgress();
                PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.audioProgressDidChanged, streamDetail);
                handler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    public static MediaController getInstance() {
        if (instance == null) {
            synchronized (MediaController.class) {
                if (instance == null) {
                    instance = new MediaController();
                }
            }
        }
        return instance;
    }

    /**
     * The stream the player holds now, or null once it was stopped or cleaned up.
     */
    public PureStream getStreamDetail() {
        return streamDetail;
    }

    public boolean isPlayingStream(PureStream stream) {
        return player != null && streamDetail != null && stream != null
                && PlayerGlobal.checkIfSameStream(stream);
    }

    /**
     * True while nothing plays: paused, stopped or never started.
     */
    public boolean isStreamPaused() {
        return paused;
    }

    /**
     * Resumes stream when the player already holds it, otherwise loads it and plays it once
     * prepared.
     */
    public void playAudio(PureStream stream) {
        // A stream without a path is ignored with no state change and no event.
        if (stream == null || stream.getPath() == null || stream.getPath().isEmpty()) {
            return;
        }
        // Same path and id as the held stream, so it resumes without reloading; if it is still
        // preparing, clearing paused is enough because onPrepared will start it.
        if (player != null && isPlayingStream(stream)) {
            paused = false;
            if (prepared) {
                player.start();
                startProgress();
                AtInternet.tagPlayVideoPlayer(stream.isLive());
                PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.audioPlayStateChanged, streamDetail);
            }
            return;
        }
        // Any other stream replaces the current one; releasing first makes late callbacks from the
        // old player fail their mp != player check.
        releasePlayer();
        streamDetail = stream;
        // Set before loading so that isPlayingStream matches this stream on later play and pause
        // calls.
        PlayerGlobal.playingPureStream = stream;
        paused = false;
        prepared = false;
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnSeekCompleteListener(this);
            player.setDataSource(stream.getPath());
            // Returns at once; playback begins in onPrepared, which is why nothing here calls
            // start.
            player.prepareAsync();
            if (MainApp.applicationContext != null && stream.getTitle() != null) {
                AtInternet.tagVideoPlayer(MainApp.applicationContext, stream.getTitle(), stream.isLive());
            }
            PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.newaudioloaded, stream);
        } catch (Exception e) {
            // A failure while setting the source or preparing leaves a half-built player;
            // cleanupPlayer(false) releases it but keeps PlayerGlobal.playingPureStream so the
            // stream can be tried again.
            Log.e(TAG, e.toString());
            cleanupPlayer(false);
        }
    }

    public void pauseAudio(PureStream stream) {
        // A null stream pauses whatever is loaded; a non-null one must be the held stream,
        // otherwise nothing happens.
        if (player == null || (stream != null && !isPlayingStream(stream))) {
            return;
        }
        paused = true;
        // While still preparing only paused is set, and onPrepared then skips start; the tag and
        // event are sent either way.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        AtInternet.tagPauseVideoPlayer(streamDetail.isLive());
        handler.removeCallbacks(progressTask);
        PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.audioPlayStateChanged, streamDetail);
    }

    /**
     * Stops and releases the player. PlayerGlobal.playingPureStream stays, so it can be played
     * again; the service, finding no stream, ends the notification.
     */
    public void stopAudio() {
        // With nothing held, a repeated stop sends no tag, no event and no service stop.
        if (player == null && streamDetail == null) {
            return;
        }
        if (streamDetail != null) {
            AtInternet.tagStopVideoPlayer(streamDetail.isLive());
        }
        releasePlayer();
        streamDetail = null;
        paused = true;
        // Posted with no arguments, unlike the other audioPlayStateChanged posts, because the
        // stream was just cleared.
        PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.audioPlayStateChanged);
        stopService();
    }

    /**
     * Releases the player; clear also forgets the last stream (PlayerGlobal.playingPureStream).
     */
    public void cleanupPlayer(boolean clear) {
        // Read before releasing, falling back to the global stream, so audioDidReset can carry its
        // id; the event carries null when neither is set.
        PureStream stream = streamDetail != null ? streamDetail : PlayerGlobal.playingPureStream;
        releasePlayer();
        streamDetail = null;
        paused = true;
        if (clear) {
            PlayerGlobal.playingPureStream = null;
        }
        stopService();
        PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.audioDidReset,
                stream != null ? stream.getId() : null, clear);
    }

    /**
     * progress is a 0..1 fraction of the duration.
     */
    public void seekToProgress(float progress) {
        if (player == null || !prepared) {
            return;
        }
        // For a duration of 200000 ms, progress 0.25 seeks to 50000 ms; a duration of 0 or less,
        // as updateProgress treats a live stream, makes the seek and its tag do nothing.
        int duration = player.getDuration();
        if (duration > 0) {
            player.seekTo((int) (duration * progress));
            AtInternet.tagMoveVideoPlayer(streamDetail.isLive());
        }
    }

    /**
     * Position in ms, or -1 when the player has none.
     */
    public int getPlayerCurrentProgress() {
        if (player == null || !prepared) {
            return -1;
        }
        return player.getCurrentPosition();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores a player that was released before it finished preparing.
        if (mp != player) {
            return;
        }
        prepared = true;
        updateProgress();
        // paused is true here only if pauseAudio ran during preparation; the stream then stays
        // loaded without sound.
        if (!paused) {
            player.start();
            startProgress();
            AtInternet.tagPlayVideoPlayer(streamDetail.isLive());
        }
        // Started on every successful prepare; stopAudio and cleanupPlayer are the calls that stop
        // it again.
        startService();
        PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.audioDidStarted, streamDetail);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        updateProgress();
        PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.seekProgressComplete, streamDetail);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        // The player stays prepared and loaded at the end; only paused changes, so playAudio on
        // the same stream goes through the resume branch without reloading.
        paused = true;
        handler.removeCallbacks(progressTask);
        updateProgress();
        PlayerNotificationHandler.getInstance().postNotificationName(PlayerNotificationHandler.audioPlayStateChanged, streamDetail);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "MediaPlayer error " + what + "/" + extra);
        // Errors from a player that was already replaced are only logged.
        if (mp == player) {
            cleanupPlayer(false);
        }
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }

    /**
     * Copies the player position into the stream: duration in ms, audioProgressSec in seconds
     * and audioProgress as a 0..1 fraction. A live stream has no duration (0).
     */
    private void updateProgress() {
        if (player == null || !prepared || streamDetail == null) {
            return;
        }
        int durationMs = player.getDuration();
        int positionMs = player.getCurrentPosition();
        streamDetail.duration = durationMs > 0 ? durationMs : 0;
        // A position of 95500 ms in a duration of 191000 ms gives audioProgressSec 95, since
        // integer division drops the 500 ms, and audioProgress 0.5.
        streamDetail.audioProgressSec = positionMs / 1000;
        streamDetail.audioProgress = durationMs > 0 ? (float) positionMs / durationMs : 0;
    }

    private void startProgress() {
        // Removing first keeps a single chain of progressTask posts however many times play is
        // called.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_PERIOD);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            try {
                // A failure here is only logged; player is set to null either way, so the next
                // load always builds a new one.
                player.reset();
                player.release();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            player = null;
        }
        prepared = false;
    }

    private void startService() {
        Context context = MainApp.applicationContext;
        if (context != null) {
            try {
                // startService can throw on newer Android versions when the app is in the
                // background; the failure is logged and playback goes on without the service.
                context.startService(new Intent(context, PurePlayerService.class));
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private void stopService() {
        Context context = MainApp.applicationContext;
        if (context != null) {
            context.stopService(new Intent(context, PurePlayerService.class));
        }
    }
}
