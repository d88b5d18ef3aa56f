/*
 * Builds successful Retrofit replies from hand-written JSON through Gson and ResponseBody, so
 * RetrofitParser is tested without any network. The tests pin down which fields each parse method
 * reads and that parseLanguage also writes the edition guid into Globals. They also fix which
 * missing parts give null, an empty list or an empty string.
 */
package com.zalnovo.pureradio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.network.deserializer.RetrofitParser;
import com.zalnovo.pureradio.network.ws.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Response;

/** What RetrofitParser takes out of a reply, and what it gives for a missing or partial one. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitParserTest {

    private static Response<ResponseBody> reply(String json) {
        // Gson ignores JSON fields that ResponseBody does not declare, so only the mapped parts
        // reach the parser.
        return Response.success(new Gson().fromJson(json, ResponseBody.class));
    }

    @Test
    public void editorialPodcastsGetTheirMultimediaElementsByPosition() {
        // With true, multimedia elements are read item by item. The first item has none and keeps
        // null; the second gets its element's nid and text body.
        List<Podcast> podcasts = RetrofitParser.parsePodcasts(reply("{\"result\":{\"list\":["
                + "{\"nid\":\"1\",\"type\":\"article\",\"title\":\"A\"},"
                + "{\"nid\":\"2\",\"type\":\"article\",\"title\":\"B\",\"multimedia_elements\":[{\"nid\":\"m1\","
                + "\"em_types\":[{\"name\":\"TEXTE\"}],\"text\":{\"body\":\"Hello\"}}]}]}}"), true);
        assertNull(podcasts.get(0).getMultimediaElements());
        assertEquals("m1", podcasts.get(1).getMultimediaElements().get(0).getNid());
        assertEquals("Hello", podcasts.get(1).getMultimediaElements().get(0).getTextBody());
        // without listEditorial, the elements are not read
        assertNull(RetrofitParser.parsePodcasts(reply("{\"result\":{\"list\":[{\"nid\":\"2\",\"multimedia_elements\":"
                + "[{\"nid\":\"m1\",\"em_types\":[{\"name\":\"TEXTE\"}]}]}]}}"), false).get(0).getMultimediaElements());
    }

    @Test
    public void languagesStoreTheEditionGuidEvenWithoutLanguages() {
        // Globals is static, so it is cleared first to make sure the value checked was written by
        // this call.
        Globals.setEditionNid(null);
        assertNull(RetrofitParser.parseLanguage(reply("{\"result\":{\"list\":{\"editions_by_nid\":{\"guid\":\"ed\"}}}}")));
        assertEquals("ed", Globals.getEditionNid());
    }

    @Test
    public void missingPartsGiveNothing() {
        assertNull(RetrofitParser.parseLanguage(null));
        // A result with no list gives null. An empty list gives an empty podcast list, while live
        // content still gives null.
        assertNull(RetrofitParser.parsePodcasts(reply("{\"result\":{}}"), false));
        assertNull(RetrofitParser.parseLiveContent(reply("{\"result\":{\"list\":[]}}")));
        assertEquals(0, RetrofitParser.parsePodcasts(reply("{\"result\":{\"list\":[]}}"), false).size());
    }

    @Test
    public void errorMessageIsReadWhenThere() {
        assertEquals("Invalid token", RetrofitParser.parseErrorMsg(
                new Gson().fromJson("{\"error\":{\"message\":\"Invalid token\"}}", ResponseBody.class)));
        // A missing message or a missing error object gives an empty string rather than null.
        assertEquals("", RetrofitParser.parseErrorMsg(new Gson().fromJson("{\"error\":{}}", ResponseBody.class)));
        assertEquals("", RetrofitParser.parseErrorMsg(new Gson().fromJson("{\"result\":{}}", ResponseBody.class)));
    }
}
