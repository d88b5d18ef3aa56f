/*
 * Opens StreamActivity with a PureStream serialized by Utils.convertObjectToString, after telling
 * ShadowMediaPlayer the media's duration. It then moves the paused main looper forward to let
 * playback and the label updates run. The stub server, started once for the class, answers the
 * live programme request. tearDown clears the current product and releases the player singleton so
 * that neither carries into the next test. The episode test covers progress, seeking and pause;
 * the live test covers the "now playing" label.
 */
package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.StreamActivity;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Product;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.player.MediaController;
import com.zalnovo.pureradio.utils.Utils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubs.server.StubServer;

/** The player screen: play, pause, seek, the progress labels and the live "now playing" label. */
@RunWith(RobolectricTestRunner.class)
public class StreamScreenTest {

    static final String EPISODE = "http://127.0.0.1:8090/audio/episode.mp3";
    static final String LIVE = "http://127.0.0.1:8090/audio/live_fr";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.close();
    }

    @After
    public void tearDown() {
        Globals.setCurrentProduct(null);
        MediaController.getInstance().cleanupPlayer(true);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Registers durationMs for the URL before the activity is built, so that the shadow player can
     * prepare it. The live stream's id "live_fr" is the guid the live test gives the current
     * product. idle(400) lets prepare and start finish before any assertion.
     */
    StreamActivity open(String url, boolean live, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        PureStream stream = new PureStream();
        stream.setId(live ? "live_fr" : "ep1");
        stream.setPath(url);
        stream.setTitle(live ? "Monde en direct" : "Episode 1");
        stream.setLive(live);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamActivity.class)
                .putExtra("stream", Utils.convertObjectToString(stream));
        StreamActivity activity = Robolectric.buildActivity(StreamActivity.class, intent).setup().get();
        idle(400);
        return activity;
    }

    String text(StreamActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void episodePlaysShowsProgressPausesAndSeeks() {
        StreamActivity activity = open(EPISODE, false, 125000);
        assertEquals("Episode 1", text(activity, R.id.fg_art_stream_title));
        assertFalse(MediaController.getInstance().isStreamPaused());

        // After 5000 ms the start label reads "0:05", and the end label shows 125000 ms as "2:05".
        idle(5000);
        assertEquals("0:05", text(activity, R.id.fg_art_stream_player_start));
        assertEquals("2:05", text(activity, R.id.fg_art_stream_player_end));
        SeekBar bar = activity.findViewById(R.id.fg_art_stream_control);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress is a percentage of the duration: 5000 × 100 / 125000 = 4.
        assertEquals(4, bar.getProgress());

        // setProgress alone does not seek; calling onStopTrackingTouch does. 50% of 125 s is 62.5
        // s, which the label shows as "1:02".
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(10);
        assertEquals("1:02", text(activity, R.id.fg_art_stream_player_start));
        assertEquals(50, bar.getProgress());

        // The header button toggles, so one click pauses and the next resumes.
        activity.findViewById(R.id.fg_art_stream_header_img_play).performClick();
        idle(10);
        assertTrue(MediaController.getInstance().isStreamPaused());
        activity.findViewById(R.id.fg_art_stream_header_img_play).performClick();
        idle(10);
        assertFalse(MediaController.getInstance().isStreamPaused());
    }

    @Test
    public void liveShowsTheProgrammeOnAirFromTheWebService() throws Exception {
        // The product's guid equals the live stream's id "live_fr".
        Product product = new Product();
        product.setGuid("live_fr");
        Globals.setCurrentProduct(product);
        StreamActivity activity = open(LIVE, true, -1);
        TextView now = activity.findViewById(R.id.fg_art_stream_label_now);
        // Polls for up to 20 s, since the label becomes visible only after the programme answer
        // arrives from a background request.
        for (int i = 0; i < 200 && now.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            idle(10);
        }
        // The actual text is passed as the failure message. The label must start with the
        // stream_label_now string followed by a space.
        assertTrue(now.getText().toString(), now.getText().toString().startsWith(activity.getString(R.string.stream_label_now) + " "));
        // A live stream hides the seek bar entirely (GONE) and leaves the end label empty.
        assertEquals(View.GONE, activity.findViewById(R.id.fg_art_stream_control).getVisibility());
        assertEquals("", text(activity, R.id.fg_art_stream_player_end));
    }
}
