/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

public class Audio extends RichMedia<Audio> {
    /**
     * The duration is ignored in this stub, so no hit carries it, unlike the SDK, which reports it
     * with the audio's hits.
     */
    Audio(Tracker tracker, String name, int duration) {
        super(tracker, name, "audio");
    }
}
