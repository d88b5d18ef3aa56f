/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Gesture {
    private final Tracker tracker;
    private final String name;
    private final String chapter1;
    private final String chapter2;
    private int level2 = -1;

    Gesture(Tracker tracker, String name, String chapter1, String chapter2) {
        this.tracker = tracker;
        this.name = name;
        this.chapter1 = chapter1;
        this.chapter2 = chapter2;
    }

    public Gesture setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public void sendTouch() {
        Map<String, Object> hit = new HashMap<>();
        hit.put("type", "touch");
        hit.put("name", name);
        hit.put("chapters", Arrays.asList(chapter1, chapter2));
        hit.put("level2", level2);
        tracker.send(hit);
    }
}
