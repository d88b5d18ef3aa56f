/*
 * Sets a language code, initialises the analytics wrapper and takes its list of recorded hits,
 * where each hit is a map of field names to values. The list is cleared before each test, so
 * last() is always the hit the last call made. The tests cover chapter and screen hits, custom
 * variables sent with the next hit, player hits for live and non-live audio, and the site chosen
 * for a language that is not known.
 */
package com.zalnovo.pureradio.taggage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Podcast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Screen, chapter, custom-variable and player hits of AT Internet. */
@RunWith(RobolectricTestRunner.class)
public class AtInternetTest {

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the list the instance records into: clearing it here empties the recorded hits, and
     * later hits show up in it.
     */
    List<Map<String, Object>> hits;

    @Before
    public void setUp() {
        // The code is set before initSdk because the site of each hit depends on it, as the
        // fallback test shows.
        Globals.setCurrentCode("en");
        AtInternet.initSdk(context);
        hits = AtInternet.getInstance(context).getHits();
        hits.clear();
    }

    Map<String, Object> last() {
        return hits.get(hits.size() - 1);
    }

    @Test
    public void chapterHitsCarryTheChaptersAndSite() {
        // The name and chapters are lower-cased. level2 comes from the site_id integer resource,
        // and site comes from the string for the current language.
        AtInternet.tagChapitreATinternet(context, "Radio", "Accueil");
        assertEquals("accueil", last().get("name"));
        assertEquals(Arrays.asList("radio"), last().get("chapters"));
        assertEquals(context.getResources().getInteger(R.integer.site_id), last().get("level2"));
        assertEquals(context.getString(R.string.atinternt_level_1_en), last().get("site"));
        assertTrue(((List<?>) last().get("customObjects")).size() == 1);

        AtInternet.tagSousChapitreATinternet(context, "Radio", "Journal", "Episode");
        assertEquals(Arrays.asList("radio", "journal"), last().get("chapters"));

        // This call adds its first argument, in its original case, to the chapters of the previous
        // call. The chapter state therefore carries over from one call to the next.
        AtInternet.tagSousSousChapitreATinternet(context, "Titre", "Episode");
        assertEquals(Arrays.asList("radio", "journal", "Titre"), last().get("chapters"));

        // A screen-only hit has an empty chapter list.
        AtInternet.tagOnlyScreenATinternet(context, "About");
        assertEquals(Arrays.asList(), last().get("chapters"));
    }

    @Test
    public void customVarsAreBracketedAndSentWithTheNextHit() {
        Podcast article = new Podcast();
        article.setTitle("Mon titre");
        article.setNid("42");
        // The variables are stored and go out with the next screen hit. Values are bracketed and
        // lower-cased, except that the language is upper-cased ("[EN]"), the title keeps its case
        // and INDIC_SITE_2 is a bare "2".
        AtInternet.setCustomVarsATinternet(context, "Edition", article, "Texte-Audio");
        AtInternet.tagScreenATinternet(context, "Article");
        Map<?, ?> vars = (Map<?, ?>) last().get("customVars");
        assertEquals("[EN]", vars.get(AtInternet.INDIC_SITE_1));
        assertEquals("2", vars.get(AtInternet.INDIC_SITE_2));
        assertEquals("[edition]", vars.get(AtInternet.INDIC_SITE_6));
        assertEquals("[texte-audio]", vars.get(AtInternet.INDIC_SITE_4));
        assertEquals("[42]", vars.get(AtInternet.INDIC_SITE_7));
        assertEquals("[Mon titre]", vars.get(AtInternet.INDIC_SITE_14));
    }

    @Test
    public void playerHitsFollowTheLiveFlag() {
        // A chapter is set before the player is tagged. Player hits then carry chapters in their
        // original case, padded to three ("Radio", "", ""), while the name is still lower-cased.
        AtInternet.tagChapitreATinternet(context, "Radio", "Player");
        hits.clear();
        AtInternet.tagVideoPlayer(context, "Journal", false);
        AtInternet.tagPlayVideoPlayer(false);
        assertEquals("play", last().get("action"));
        assertEquals("audio", last().get("type"));
        assertEquals("journal", last().get("name"));
        assertEquals(Arrays.asList("Radio", "", ""), last().get("chapters"));

        // With the player tagged as live, both the pause and the stop calls are recorded. The
        // pause hit has the type "liveAudio".
        AtInternet.tagVideoPlayer(context, "Direct", true);
        hits.clear();
        AtInternet.tagPauseVideoPlayer(true);
        AtInternet.tagStopVideoPlayer(false);
        assertEquals(2, hits.size());
        assertEquals("liveAudio", hits.get(0).get("type"));
        assertEquals("pause", hits.get(0).get("action"));
        assertEquals("stop", hits.get(1).get("action"));
    }

    @Test
    public void unknownLanguageFallsBackToTheFrenchSite() {
        // The language code "xx" has no site of its own, so the French site is used.
        Globals.setCurrentCode("xx");
        AtInternet.initSdk(context);
        AtInternet.tagOnlyScreenATinternet(context, "Accueil");
        assertEquals(context.getString(R.string.atinternt_level_1_fr), last().get("site"));
    }
}
