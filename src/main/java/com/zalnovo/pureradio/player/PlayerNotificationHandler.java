/*
 * Routes player events by integer id: observers register per id in a SparseArray of lists, and
 * postNotificationName calls notificationReceived on each with the posted arguments. Posts made on
 * any other thread are forwarded to the main looper first, so observers are always called on the
 * main thread. The six ids are the events MediaController posts as playback changes.
 */
package com.zalnovo.pureradio.player;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Player event centre: observers register for an event id and are told on the main thread when
 * MediaController posts that event.
 */
public class PlayerNotificationHandler {

    /**
     * Used as SparseArray keys; the ids must stay distinct, or observers of one event would also
     * receive another.
     */
    public static final int audioProgressDidChanged = 1;
    public static final int audioPlayStateChanged = 2;
    public static final int audioDidStarted = 3;
    public static final int audioDidReset = 4;
    public static final int newaudioloaded = 5;
    public static final int seekProgressComplete = 6;

    private static volatile PlayerNotificationHandler instance;

    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface NotificationCenterDelegate {
        void notificationReceived(int id, Object... args);

        /**
         * postNotificationName only ever calls notificationReceived, never this method.
         */
        void streamLaunched(Object... args);
    }

    public static PlayerNotificationHandler getInstance() {
        if (instance == null) {
            synchronized (PlayerNotificationHandler.class) {
                if (instance == null) {
                    instance = new PlayerNotificationHandler();
                }
            }
        }
        return instance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Adding the same observer twice for one id is ignored, so it is told once per post; each
        // id needs its own addObserver call.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // Removing an observer that is absent, or from an id with no list, does nothing;
            // emptied lists stay in the array.
            list.remove(observer);
        }
    }

    /**
     * Tells every observer of id, on the main thread. Observers may add or remove themselves while
     * being told.
     */
    public void postNotificationName(final int id, final Object... args) {
        // Reposts the whole call to the main looper; the repeated call then passes this check, so
        // the forwarding happens once per post.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    postNotificationName(id, args);
                }
            });
            return;
        }
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Loops over a copy, so an observer that adds or removes itself during
        // notificationReceived cannot break the iteration; such changes apply from the next post.
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            observer.notificationReceived(id, args);
        }
    }
}
