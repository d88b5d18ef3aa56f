/*
 * A static stream slot shared by MediaController, PurePlayerReceiver and the screens, with the
 * test that says whether a given stream is the one it holds.
 */
package com.zalnovo.pureradio.player;

import com.zalnovo.pureradio.model.PureStream;

/**
 * The stream last given to the player. It stays set after a stop, so the screens can still show
 * and restart it, and is cleared by MediaController.cleanupPlayer(true).
 */
public class PlayerGlobal {

    public static PureStream playingPureStream;

    /**
     * True when stream is the one the player holds: same audio URL and same id.
     */
    public static boolean checkIfSameStream(PureStream stream) {
        if (stream == null || playingPureStream == null) {
            return false;
        }
        return equal(stream.getPath(), playingPureStream.getPath())
                && equal(stream.getId(), playingPureStream.getId());
    }

    private static boolean equal(String a, String b) {
        // Null-tolerant equality: two nulls match, so streams without an id still compare equal
        // when their paths do.
        return a == null ? b == null : a.equals(b);
    }
}
