/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

import java.util.Map;

public class CustomObjects {
    private final Tracker tracker;

    CustomObjects(Tracker tracker) {
        this.tracker = tracker;
    }

    public void add(Map object) {
        if (object != null) {
            tracker.addObject(object);
        }
    }
}
