/* Stand-in for the Piano Analytics SDK's AV Insights Media (io.piano.analytics.avinsights), which
 * no registry here serves: only the members the app calls. Each call sends one "av.*" event through
 * the PianoAnalytics instance, with the given properties plus the cursor position(s). The heartbeat
 * schedule is kept but sends nothing: there is no playback clock here. */
package io.piano.analytics.avinsights;

import android.util.SparseIntArray;

import io.piano.analytics.Event;
import io.piano.analytics.PianoAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Media {

    private final PianoAnalytics pianoAnalytics;
    private SparseIntArray heartbeat = new SparseIntArray();

    public Media(PianoAnalytics pianoAnalytics) {
        this.pianoAnalytics = pianoAnalytics;
    }

    /** Keys are playback minutes, values the heartbeat period in seconds from that minute on. */
    public void setHeartbeat(SparseIntArray heartbeat) {
        this.heartbeat = heartbeat;
    }

    public SparseIntArray getHeartbeat() {
        return heartbeat;
    }

    public void play(int cursorPosition, Map<String, ?> properties) {
        send("av.play", cursorPosition, null, properties);
    }

    public void playbackStart(int cursorPosition, Map<String, ?> properties) {
        send("av.start", cursorPosition, null, properties);
    }

    public void bufferStart(int cursorPosition, Map<String, ?> properties) {
        // Always sends av.buffer.start, where the SDK's Media sends av.rebuffer.start instead once
        // playback has started.
        send("av.buffer.start", cursorPosition, null, properties);
    }

    public void playbackPaused(int cursorPosition, Map<String, ?> properties) {
        send("av.pause", cursorPosition, null, properties);
    }

    public void playbackResumed(int cursorPosition, Map<String, ?> properties) {
        send("av.resume", cursorPosition, null, properties);
    }

    public void playbackStopped(int cursorPosition, Map<String, ?> properties) {
        send("av.stop", cursorPosition, null, properties);
    }

    /** Sends av.forward or av.backward, from the old to the new position. */
    public void seek(int oldCursorPosition, int newCursorPosition, Map<String, ?> properties) {
        send(newCursorPosition >= oldCursorPosition ? "av.forward" : "av.backward",
                oldCursorPosition, newCursorPosition, properties);
    }

    public void speed(Map<String, ?> properties) {
        send("av.speed", null, null, properties);
    }

    private void send(String name, Integer position, Integer newPosition, Map<String, ?> properties) {
        if (pianoAnalytics == null) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (properties != null) {
            data.putAll(properties);
        }
        if (newPosition != null) {
            data.put("av_previous_position", position);
            data.put("av_position", newPosition);
        } else if (position != null) {
            data.put("av_position", position);
        }
        // Only the given properties and the cursor position(s) go out, where the SDK's Media also
        // adds session fields of its own, such as av_session_id, to every event.
        pianoAnalytics.sendEvent(new Event(name, data));
    }
}
