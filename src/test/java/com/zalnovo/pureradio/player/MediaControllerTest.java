/*
 * Drives the shared MediaController from getInstance over Robolectric's ShadowMediaPlayer and
 * records every event it posts through PlayerNotificationHandler. The shadow player runs on the
 * paused main looper's clock, so preparation, start, progress and seek completion happen only
 * inside idle. The controller, PlayerGlobal and the handler outlive a single test. So setUp
 * registers the media and the recorder, and tearDown removes the recorder and calls
 * cleanupPlayer(true) so no stream reaches the next test. PlayerNotificationTest reuses URL,
 * stream and idle.
 */
package com.zalnovo.pureradio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zalnovo.pureradio.model.PureStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Playing, pausing, seeking and resetting a stream, and the events each step posts. */
@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest {

    static final String URL = "http://127.0.0.1:8090/audio/episode.mp3";
    /**
     * One array drives both registration and removal, so the recorder is not left attached to the
     * shared handler after a test.
     */
    static final int[] EVENTS = {PlayerNotificationHandler.audioProgressDidChanged, PlayerNotificationHandler.audioPlayStateChanged,
            PlayerNotificationHandler.audioDidStarted, PlayerNotificationHandler.audioDidReset,
            PlayerNotificationHandler.newaudioloaded, PlayerNotificationHandler.seekProgressComplete};

    /**
     * Each entry is the event id followed by the whole args array as one element, so posted
     * arguments sit at index 1.
     */
    final List<Object[]> received = new ArrayList<>();
    final PlayerNotificationHandler.NotificationCenterDelegate recorder = new PlayerNotificationHandler.NotificationCenterDelegate() {
        @Override
        public void notificationReceived(int id, Object... args) {
            received.add(new Object[]{id, args});
        }

        @Override
        public void streamLaunched(Object... args) {
        }
    };
    final MediaController controller = MediaController.getInstance();

    /**
     * Tests compare fresh streams with the same id and URL against the playing one. So
     * isPlayingStream and checkIfSameStream are expected to match on content, not identity.
     */
    static PureStream stream(String id, String url, boolean live) {
        PureStream stream = new PureStream();
        stream.setId(id);
        stream.setPath(url);
        stream.setTitle("Episode " + id);
        stream.setLive(live);
        return stream;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that comes due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void setUp() {
        // MediaInfo(120000, 100) means two minutes of audio and a 100 ms preparation delay. That
        // is why the tests idle 200 ms before expecting a start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 100));
        for (int id : EVENTS) {
            PlayerNotificationHandler.getInstance().addObserver(recorder, id);
        }
    }

    @After
    public void tearDown() {
        for (int id : EVENTS) {
            PlayerNotificationHandler.getInstance().removeObserver(recorder, id);
        }
        controller.cleanupPlayer(true);
    }

    List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (Object[] event : received) {
            ids.add((Integer) event[0]);
        }
        return ids;
    }

    @Test
    public void playStartsTheServiceAndPostsProgress() {
        Application app = RuntimeEnvironment.getApplication();
        PureStream episode = stream("1", URL, false);
        controller.playAudio(episode);

        assertSame(episode, PlayerGlobal.playingPureStream);
        // Still preparing, so the position reads -1 until the delay has passed.
        assertEquals(-1, controller.getPlayerCurrentProgress());
        idle(200);
        // Exactly these two events, loading before starting.
        assertEquals(List.of(PlayerNotificationHandler.newaudioloaded, PlayerNotificationHandler.audioDidStarted), ids());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PurePlayerService.class.getName(), service.getComponent().getClassName());
        assertFalse(controller.isStreamPaused());
        assertTrue(controller.isPlayingStream(stream("1", URL, false)));

        idle(30000);
        assertTrue(ids().contains(PlayerNotificationHandler.audioProgressDidChanged));
        // After 30 s of a 120 s stream, progress is about 30 seconds and the fraction about 30 /
        // 120 = 0.25.
        assertEquals(120000, episode.duration);
        assertTrue(episode.audioProgressSec >= 29 && episode.audioProgressSec <= 31);
        assertEquals(episode.audioProgressSec / 120f, episode.audioProgress, 0.01f);
    }

    @Test
    public void pauseStopsProgressAndPlayResumes() {
        PureStream episode = stream("1", URL, false);
        controller.playAudio(episode);
        idle(5000);
        controller.pauseAudio(episode);
        assertTrue(controller.isStreamPaused());
        int position = controller.getPlayerCurrentProgress();
        // Cleared so that only events posted while paused and after resuming are checked.
        received.clear();
        idle(5000);
        assertEquals(position, controller.getPlayerCurrentProgress());
        assertFalse(ids().contains(PlayerNotificationHandler.audioProgressDidChanged));

        controller.playAudio(episode);
        assertFalse(controller.isStreamPaused());
        // Resuming the same stream posts a play-state change first, rather than a new load.
        assertEquals(PlayerNotificationHandler.audioPlayStateChanged, (int) ids().get(0));
        idle(5000);
        assertTrue(controller.getPlayerCurrentProgress() > position);
    }

    @Test
    public void seekMovesToTheFractionAndPostsCompletion() {
        PureStream episode = stream("1", URL, false);
        controller.playAudio(episode);
        idle(200);
        // Half of 120000 ms is 60000 ms. So once seek completion is posted, the position lands
        // near 60000 and the stream near 60 seconds.
        controller.seekToProgress(0.5f);
        idle(10);
        assertTrue(ids().contains(PlayerNotificationHandler.seekProgressComplete));
        assertTrue(Math.abs(controller.getPlayerCurrentProgress() - 60000) < 1000);
        assertEquals(60, episode.audioProgressSec, 1);
    }

    @Test
    public void liveStreamHasNoDuration() {
        String live = "http://127.0.0.1:8090/audio/live";
        // Duration -1 with no delay: the stream is expected to keep duration 0 and progress 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(-1, 0));
        PureStream stream = stream("live", live, true);
        controller.playAudio(stream);
        idle(3000);
        assertEquals(0, stream.duration);
        assertEquals(0f, stream.audioProgress, 0f);
    }

    @Test
    public void anotherStreamReplacesTheFirst() {
        String other = "http://127.0.0.1:8090/audio/other.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other), new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller.playAudio(stream("1", URL, false));
        idle(200);
        PureStream second = stream("2", other, false);
        // The switch is checked right away, without idling, against both the controller and
        // PlayerGlobal.
        controller.playAudio(second);
        assertSame(second, controller.getStreamDetail());
        assertFalse(controller.isPlayingStream(stream("1", URL, false)));
        assertTrue(PlayerGlobal.checkIfSameStream(stream("2", other, false)));
    }

    @Test
    public void stopKeepsTheLastStreamAndCleanupForgetsIt() {
        PureStream episode = stream("1", URL, false);
        controller.playAudio(episode);
        idle(200);
        // Stopping clears the controller's stream, but PlayerGlobal keeps the episode, and the
        // player reads as paused at -1.
        controller.stopAudio();
        assertNull(controller.getStreamDetail());
        assertSame(episode, PlayerGlobal.playingPureStream);
        assertTrue(controller.isStreamPaused());
        assertEquals(-1, controller.getPlayerCurrentProgress());

        received.clear();
        controller.cleanupPlayer(true);
        assertNull(PlayerGlobal.playingPureStream);
        // After the clear, the first event is audioDidReset, and its second posted argument is
        // TRUE.
        Object[] reset = received.get(0);
        assertEquals(PlayerNotificationHandler.audioDidReset, reset[0]);
        assertEquals(Boolean.TRUE, ((Object[]) reset[1])[1]);
    }

    @Test
    public void unplayableStreamResetsThePlayer() {
        String broken = "http://127.0.0.1:8090/audio/missing.mp3";
        // Setting this data source throws the IOException. playAudio is expected to reset at once,
        // with no idle, clearing the stream and posting audioDidReset.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new java.io.IOException("404"));
        controller.playAudio(stream("x", broken, false));
        assertNull(controller.getStreamDetail());
        assertTrue(ids().contains(PlayerNotificationHandler.audioDidReset));
    }
}
