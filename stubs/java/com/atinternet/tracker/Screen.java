/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Screen {
    private final Tracker tracker;
    private final String name;
    private final String[] chapters;
    private int level2 = -1;

    Screen(Tracker tracker, String name, String[] chapters) {
        this.tracker = tracker;
        this.name = name;
        this.chapters = chapters;
    }

    public Screen setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public void sendView() {
        Map<String, Object> hit = new HashMap<>();
        hit.put("type", "screen");
        hit.put("name", name);
        hit.put("chapters", Arrays.asList(chapters));
        hit.put("level2", level2);
        tracker.send(hit);
    }
}
