/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.List;

public class Audios {
    private final Tracker tracker;
    private final List<Audio> list = new ArrayList<>();

    Audios(Tracker tracker) {
        this.tracker = tracker;
    }

    public Audio add(String name, int duration) {
        Audio audio = new Audio(tracker, name, duration);
        list.add(audio);
        return audio;
    }

    public void removeAll() {
        list.clear();
    }
}
