/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

public class Gestures {
    private final Tracker tracker;

    Gestures(Tracker tracker) {
        this.tracker = tracker;
    }

    public Gesture add(String name, String chapter1, String chapter2) {
        return new Gesture(tracker, name, chapter1, chapter2);
    }
}
