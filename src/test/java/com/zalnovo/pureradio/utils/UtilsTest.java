/*
 * Feeds Gson-parsed model objects and plain values to Utils helpers: image and sound lookups by
 * code, date formatting, and the choice and timing of the programme on air. After each test the
 * language code is reset to null, because one date case switches it.
 */
package com.zalnovo.pureradio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Images;
import com.zalnovo.pureradio.model.LiveContent;
import com.zalnovo.pureradio.model.Podcast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The rules Utils applies to what the web service sends: image sizes, sound formats, dates, the programme on air. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Gson gson = new Gson();

    @After
    public void resetLanguage() {
        Globals.setCurrentCode(null);
    }

    @Test
    public void imageAndSoundArePickedByCodeIgnoringCase() {
        // The code match ignores case, so "195x97" finds "195X97". A missing code and a null
        // Images both give null.
        Images images = gson.fromJson("{\"formats\":[{\"code\":\"600x338\",\"url\":\"big\"},{\"code\":\"195X97\",\"url\":\"small\"}]}", Images.class);
        assertEquals("small", Utils.getImageByCode(images, "195x97"));
        assertNull(Utils.getImageByCode(images, "246x138"));
        assertNull(Utils.getImageByCode(null, "195x97"));

        Podcast podcast = gson.fromJson("{\"sounds\":[{\"format\":\"ogg\",\"url\":\"a.ogg\"},{\"format\":\"MP3\",\"url\":\"a.mp3\"}]}", Podcast.class);
        // The format match also ignores case, and a Podcast with no sounds gives null.
        assertEquals("a.mp3", Utils.getStreamByFormat(podcast, "mp3"));
        assertNull(Utils.getStreamByFormat(new Podcast(), "mp3"));
    }

    @Test
    public void datesFollowThePatternExceptInPersian() {
        // This Date constructor takes years counted from 1900 and a zero-based month.
        long time = new Date(2025 - 1900, 11, 15, 12, 0).getTime();
        assertEquals("15/12/2025", Utils.getDateCurrentTimeZone(time, "dd/MM/yyyy"));
        Globals.setCurrentCode("fa");
        // For "fa" the date comes out as year/month/day, whatever pattern is passed, and a time of
        // 0 gives an empty string.
        assertEquals("2025/12/15", Utils.getDateCurrentTimeZone(time, "dd/MM/yyyy"));
        assertEquals("", Utils.getDateCurrentTimeZone(0, "dd/MM/yyyy"));
    }

    @Test
    public void theProgrammeOnAirSkipsAnAdvertAtItsHeadAndTheNextOneIsAwaited() {
        LiveContent withAd = gson.fromJson("{\"program_guide\":[{\"schedule\":["
                + "{\"type\":\"PUB\",\"label\":\"ad\"},{\"type\":\"PGM\",\"label\":\"news\"}]}]}", LiveContent.class);
        // A PUB entry at the head of the schedule is skipped, and an empty schedule gives null.
        assertEquals("news", Utils.getCurrentLiveProgram(withAd).getLabel());
        LiveContent empty = gson.fromJson("{\"program_guide\":[{\"schedule\":[]}]}", LiveContent.class);
        assertNull(Utils.getCurrentLiveProgram(empty));

        // the next programme starts in ten minutes (GMT): the check comes 30 s before it, or after
        // 30 s when that start is past midnight
        long now = System.currentTimeMillis();
        SimpleDateFormat gmt = new SimpleDateFormat("HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The second schedule entry starts 600 s from now, written as HH:mm:ss in GMT.
        LiveContent guide = gson.fromJson("{\"program_guide\":[{\"schedule\":[{\"label\":\"news\"},"
                + "{\"start_at\":\"" + gmt.format(new Date(now + 600000)) + "\"}]}]}", LiveContent.class);
        long delay = Utils.getDelayForNextLiveProgram(guide);
        // The time-of-day comparison fails only when adding 600 s wraps past midnight; the delay
        // is then 30000. Otherwise the delay is 600 s minus 30 s = 570 s, and the lower bound of
        // 560 s leaves room for the dropped milliseconds and the time the test takes to run.
        if ((now + 600000) % 86400000 > now % 86400000) {
            assertTrue(String.valueOf(delay), delay > 560000 && delay <= 570000);
        } else {
            assertEquals(30000, delay);
        }
    }

    @Test
    public void trailingEmptyParagraphsAreTrimmedAndShortTextsKept() {
        // A trailing "<p>&nbsp;</p>" and trailing whitespace are removed. A short plain text of
        // twelve characters comes back unchanged.
        assertEquals("<p>tweet</p>", Utils.trimTrailingWebView("<p>tweet</p> <p>&nbsp;</p>"));
        assertEquals("twelve chars", Utils.trimTrailingWebView("twelve chars"));
        assertEquals("<p>tweet</p>", Utils.trimTrailingWebView("<p>tweet</p> "));
    }
}
