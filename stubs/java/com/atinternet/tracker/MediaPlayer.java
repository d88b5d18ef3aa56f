/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

public class MediaPlayer {
    private final Audios audios;
    private final LiveAudios liveAudios;

    MediaPlayer(Tracker tracker) {
        audios = new Audios(tracker);
        liveAudios = new LiveAudios(tracker);
    }

    public Audios Audios() {
        return audios;
    }

    public LiveAudios LiveAudios() {
        return liveAudios;
    }
}
