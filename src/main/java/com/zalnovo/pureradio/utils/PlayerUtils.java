/*
 * Static text formatting for the player, with no state.
 */
package com.zalnovo.pureradio.utils;

import java.util.Locale;

/**
 * Player display helpers.
 */
public class PlayerUtils {

    /**
     * Formats a duration in ms as m:ss like the elapsed time beside it (125000 gives "2:05").
     */
    public static String getPlayerTotalDuration(long duration) {
        // Leftover milliseconds are dropped and minutes never roll into hours, so 3725000 gives
        // "62:05".
        long seconds = duration / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
