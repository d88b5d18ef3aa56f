/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** What Audio and LiveAudio share: name, chapters, level 2 and the player actions. */
public abstract class RichMedia<T extends RichMedia<T>> {
    private final Tracker tracker;
    private final String name;
    private final String mediaType;
    private String chapter1 = "";
    private String chapter2 = "";
    private String chapter3 = "";
    private int level2 = -1;

    RichMedia(Tracker tracker, String name, String mediaType) {
        this.tracker = tracker;
        this.name = name;
        this.mediaType = mediaType;
    }

    @SuppressWarnings("unchecked")
    public T setLevel2(int level2) {
        this.level2 = level2;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setChapter1(String chapter) {
        chapter1 = chapter;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setChapter2(String chapter) {
        chapter2 = chapter;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setChapter3(String chapter) {
        chapter3 = chapter;
        return (T) this;
    }

    /**
     * Only one play hit is recorded here, with the refresh duration stored in it, whereas the SDK
     * keeps sending refresh hits at that interval while the media plays.
     */
    public void sendPlay(int refreshDuration) {
        Map<String, Object> hit = hit("play");
        hit.put("refresh", refreshDuration);
        tracker.send(hit);
    }

    public void sendPause() {
        tracker.send(hit("pause"));
    }

    public void sendStop() {
        tracker.send(hit("stop"));
    }

    public void sendMove() {
        tracker.send(hit("move"));
    }

    Map<String, Object> hit(String action) {
        Map<String, Object> hit = new HashMap<>();
        hit.put("type", mediaType);
        hit.put("action", action);
        hit.put("name", name);
        hit.put("chapters", Arrays.asList(chapter1, chapter2, chapter3));
        hit.put("level2", level2);
        return hit;
    }
}
