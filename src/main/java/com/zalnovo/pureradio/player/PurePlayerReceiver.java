/*
 * Turns media button key events and the notification's action intents into MediaController calls.
 * It acts on the stream loaded now, or else on the last one kept in PlayerGlobal, so play after a
 * stop reloads that stream. Play-pause toggles on isStreamPaused, which is also true after a stop
 * and before any playback, so the toggle then starts playback.
 */
package com.zalnovo.pureradio.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.zalnovo.pureradio.model.PureStream;

/**
 * Handles the media buttons (headset, lock screen) and the notification's play, pause and close
 * buttons (PurePlayerService.PURE_PLAYER_*).
 */
public class PurePlayerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        MediaController mediaController = MediaController.getInstance();
        // Chosen before the action is read; it is null only when neither slot holds a stream, and
        // playAudio then returns at once.
        PureStream stream = mediaController.getStreamDetail() != null ? mediaController.getStreamDetail() : PlayerGlobal.playingPureStream;
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only ACTION_DOWN is handled, so a press, which sends both a down and an up event,
            // acts once.
            if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            // Other keys, such as next or previous, are ignored.
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (mediaController.isStreamPaused()) {
                        mediaController.playAudio(stream);
                    } else {
                        mediaController.pauseAudio(stream);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    mediaController.playAudio(stream);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    mediaController.pauseAudio(stream);
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    mediaController.stopAudio();
                    break;
                default:
                    break;
            }
        } else if (PurePlayerService.PURE_PLAYER_PLAY.equals(action)) {
            mediaController.playAudio(stream);
        } else if (PurePlayerService.PURE_PLAYER_PAUSE.equals(action)) {
            mediaController.pauseAudio(stream);
        } else if (PurePlayerService.PURE_PLAYER_CLOSE.equals(action)) {
            mediaController.stopAudio();
        }
    }
}
