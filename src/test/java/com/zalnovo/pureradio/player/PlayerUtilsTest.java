/*
 * Checks that getPlayerTotalDuration turns milliseconds into an m:ss label: 125000 ms is 125 s, so
 * "2:05"; 999 ms drops its part second to "0:00"; 4500000 ms stays "75:00", because minutes never
 * roll over into hours.
 */
package com.zalnovo.pureradio.player;

import static org.junit.Assert.assertEquals;

import com.zalnovo.pureradio.utils.PlayerUtils;

import org.junit.Test;

/** The total duration label beside the seek bar. */
public class PlayerUtilsTest {
    @Test
    public void durationInMsShowsAsMinutesAndSeconds() {
        assertEquals("2:05", PlayerUtils.getPlayerTotalDuration(125000));
        assertEquals("0:00", PlayerUtils.getPlayerTotalDuration(999));
        assertEquals("75:00", PlayerUtils.getPlayerTotalDuration(4500000));
    }
}
