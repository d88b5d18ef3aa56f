/*
 * Starts a stream through MediaController, then builds PurePlayerService with Robolectric and
 * checks its latest foreground notification. It also checks the broadcasts behind the
 * notification's buttons, the media-button receiver, and how the service reacts to a ringing call
 * and to audio focus loss. The stream, URL and idle helper come from MediaControllerTest. setUp
 * has the stream playing before the service is created and started, and tearDown destroys the
 * service before clearing the shared controller.
 */
package com.zalnovo.pureradio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zalnovo.pureradio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The foreground notification of PurePlayerService, its buttons, media keys, calls and audio focus. */
@RunWith(RobolectricTestRunner.class)
public class PlayerNotificationTest {

    final Context context = RuntimeEnvironment.getApplication();
    final MediaController controller = MediaController.getInstance();
    ServiceController<PurePlayerService> service;

    @Before
    public void setUp() {
        // No preparation delay, so 100 ms of looper time is enough for playback to begin.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MediaControllerTest.URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
        controller.playAudio(MediaControllerTest.stream("1", MediaControllerTest.URL, false));
        MediaControllerTest.idle(100);
        // startCommand(0, 1) passes no flags and start id 1 to onStartCommand.
        service = Robolectric.buildService(PurePlayerService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        service.destroy();
        controller.cleanupPlayer(true);
    }

    View shown(int id) {
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // Applying the RemoteViews inflates a real view tree from the latest notification, so each
        // call reflects the most recent update.
        return notification.contentView.apply(context, null).findViewById(id);
    }

    void press(String action) throws Exception {
        // FLAG_NO_CREATE returns null unless a matching PendingIntent already exists, with the
        // same action, package and request code 0. So a missing button fails here, before anything
        // is sent.
        PendingIntent button = PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(action, button);
        button.send();
        // Ten milliseconds of looper time lets the broadcast reach its receiver.
        MediaControllerTest.idle(10);
    }

    @Test
    public void notificationShowsTheStreamAndItsState() {
        assertEquals("Episode 1", ((TextView) shown(R.id.notif_title)).getText().toString());
        assertEquals(View.VISIBLE, shown(R.id.notif_pause).getVisibility());
        assertEquals(View.GONE, shown(R.id.notif_play).getVisibility());

        // Pausing is expected to post a new notification with play shown and pause hidden.
        controller.pauseAudio(controller.getStreamDetail());
        assertEquals(View.VISIBLE, shown(R.id.notif_play).getVisibility());
        assertEquals(View.GONE, shown(R.id.notif_pause).getVisibility());
    }

    @Test
    public void notificationButtonsActOnThePlayer() throws Exception {
        press(PurePlayerService.PURE_PLAYER_PAUSE);
        assertTrue(controller.isStreamPaused());
        press(PurePlayerService.PURE_PLAYER_PLAY);
        assertFalse(controller.isStreamPaused());
        press(PurePlayerService.PURE_PLAYER_CLOSE);
        assertNull(controller.getStreamDetail());
        // Close clears the stream and is expected to make the service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void mediaKeyTogglesPlayback() {
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // The same key-down event is delivered twice: the first delivery pauses, the second
        // resumes.
        new PurePlayerReceiver().onReceive(context, key);
        assertTrue(controller.isStreamPaused());
        new PurePlayerReceiver().onReceive(context, key);
        assertFalse(controller.isStreamPaused());
    }

    @Test
    public void ringingCallPausesButTransientFocusLossDoesNot() {
        // A transient loss leaves playback running. The ringing state set through the shadow
        // TelephonyManager pauses it with no idle in between. After resuming, a permanent loss
        // pauses as well.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(controller.isStreamPaused());

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "0600000000");
        assertTrue(controller.isStreamPaused());

        controller.playAudio(controller.getStreamDetail());
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(controller.isStreamPaused());
    }
}
