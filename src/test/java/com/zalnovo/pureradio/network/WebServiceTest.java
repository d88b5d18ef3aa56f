/*
 * Runs the app's ApiClient Retrofit clients against StubServer, opened once for the class, and
 * parses each reply with RetrofitParser and Utils. Every call runs synchronously through execute,
 * so its result can be asserted at once. The JSON client, the API and the token are built per test
 * instance from the application's resources. The feed test builds an XML client of its own.
 */
package com.zalnovo.pureradio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Item;
import com.zalnovo.pureradio.model.Language;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.model.Rss;
import com.zalnovo.pureradio.model.Schedule;
import com.zalnovo.pureradio.network.deserializer.RetrofitParser;
import com.zalnovo.pureradio.network.retrofit.ApiClient;
import com.zalnovo.pureradio.network.retrofit.ApiInterface;
import com.zalnovo.pureradio.network.ws.ResponseBody;
import com.zalnovo.pureradio.utils.Utils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Response;
import stubs.server.StubServer;

/** The app's web-service calls, through ApiClient/ApiInterface and RetrofitParser, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.close();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * create turns ApiInterface's annotated methods into executable calls on this client.
     */
    private final ApiInterface api = ApiClient.getClient(context).create(ApiInterface.class);
    private final String token = context.getString(R.string.ws_app_token);

    @Test
    public void languagesComeWithTheirProductsAndSettings() throws Exception {
        // parseLanguage returns the languages as a JSON string, which Utils then turns into
        // Language objects with their products and streams.
        Response<ResponseBody> response = api.getListLanguages("", context.getString(R.string.ws_app_nid), token).execute();
        String json = RetrofitParser.parseLanguage(response);
        List<Language> langs = Utils.convertStringToJsonArrayLangs(json);
        assertEquals("fr", langs.get(0).getCode());
        assertEquals("Monde en direct", langs.get(0).getProducts().get(0).getLabel());
        assertTrue(langs.get(0).getProducts().get(0).getStream().get(0).getUrl().startsWith("http://127.0.0.1:"));
        // Parsing languages also stores the edition nid and the in-app version in Globals.
        assertEquals("editions", Globals.getEditionNid());
        assertEquals(2000000, Globals.getInAppVersion());
    }

    @Test
    public void podcastsComeAPageAtATime() throws Exception {
        // Arguments are the offset, then the page size. With 20 items, offset 0 gives the first
        // 15, and offset 15 gives the last 5, starting at Chronique 16.
        List<Podcast> first = RetrofitParser.parsePodcasts(api.getListPodcat("chroniques_fr", token, 0, 15).execute(), false);
        List<Podcast> second = RetrofitParser.parsePodcasts(api.getListPodcat("chroniques_fr", token, 15, 15).execute(), false);
        assertEquals(15, first.size());
        assertEquals(5, second.size());
        assertEquals("Chronique 16", second.get(0).getTitle());
    }

    @Test
    public void aShowGivesItsEpisodes() throws Exception {
        List<Podcast> episodes = RetrofitParser.parsePodcasts(
                api.getListPodcatEmission("editions", token, "chronique_02", 0, 15).execute(), false);
        assertEquals(3, episodes.size());
        assertEquals("Chronique 2, épisode 1", episodes.get(0).getTitle());
        assertEquals("mp3", episodes.get(0).getSounds().get(0).getFormat());
    }

    @Test
    public void liveProductGivesTheProgrammeOnAirNow() throws Exception {
        // The live product comes through the same languages call, with live_fr as its id.
        // getCurrentLiveProgram is expected to find an entry on air now, of type PGM.
        Schedule now = Utils.getCurrentLiveProgram(RetrofitParser.parseLiveContent(api.getListLanguages("", "live_fr", token).execute()));
        assertNotNull(now);
        assertEquals("PGM", now.getType());
    }

    @Test
    public void aWrongTokenOrUnknownIdParsesToNothing() throws Exception {
        // A bad token or an unknown id still gives a reply without an exception, and that reply
        // parses to null.
        assertNull(RetrofitParser.parseLanguage(api.getListLanguages("", "app_pureradio", "bad").execute()));
        assertNull(RetrofitParser.parsePodcasts(api.getListPodcat("nothing_here", token, 0, 15).execute(), false));
    }

    @Test
    public void theRssFeedGivesItsItems() throws Exception {
        // The feed address is split in two. The directory, ending in a slash as Retrofit requires
        // of a base URL, becomes the base, and the file name becomes the relative path of the
        // call.
        String feed = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/pureradio/rss/ro/feed.xml";
        Rss rss = ApiClient.getXmlClient(context, feed.replace("feed.xml", "")).create(ApiInterface.class)
                .getListRomPodcast("feed.xml").execute().body();
        List<Item> items = rss.getChannel().getItems();
        assertEquals(3, items.size());
        assertEquals("Podcast 1", items.get(0).getTitle());
        assertTrue(items.get(0).getEnclosure().getUrl().endsWith("/pureradio/audio/ro_1.mp3"));
        assertTrue(items.get(0).getMedia().getThumb().getUrl().endsWith("/pureradio/img/ro_1.png"));
        // getStreamFromItem turns an RSS item into a stream that keeps the item's title.
        assertEquals("Podcast 1", Utils.getStreamFromItem(items.get(0), false).getTitle());
    }
}
