/*
 * Stand-in for the Java app's (com.zalnovo.pureradio) web service and RSS host, which can't be
 * reached from here. It serves, from the data set in stubs/server/data/pureradio:
 *   GET /pureradio/ws/{id}?token_application=T[&start=S&limit=L][&nid=N]
 *       the content with that id (ws/{id}.json), or with nid the episodes of that show
 *       (ws/{id}/{N}.json); a "result.list" array is cut to the page start..start+limit; a live
 *       programme guide ("result.content.program_guide") starts at the programme on air now (UTC).
 *       A wrong token gets 403 with an "error" message, an unknown id 404.
 *   GET /pureradio/rss/{name}/feed.xml   the RSS feed rss/{name}.xml
 * "{base}" in the data stands for this server's own address.
 */
package stubs.server.pureradio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Map;

import stubs.server.StubServer;

public final class PureRadioRoutes implements StubServer.Routes {

    static final String TOKEN = "pureradio-token";
    private static final String WS = "/pureradio/ws/";
    private static final String RSS = "/pureradio/rss/";

    @Override
    public StubServer.Response handle(String method, String path, Map<String, String> query, StubServer server) throws IOException {
        if (!"GET".equals(method)) return null;
        if (path.startsWith(WS)) return content(path.substring(WS.length()), query, server);
        if (path.startsWith(RSS) && path.endsWith("/feed.xml")) {
            String name = path.substring(RSS.length(), path.length() - "/feed.xml".length());
            String file = "pureradio/rss/" + name + ".xml";
            if (!safe(name) || !server.hasData(file)) return StubServer.Response.notFound();
            return new StubServer.Response(200, "application/rss+xml; charset=utf-8",
                    withBase(server.data(file), server).getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private StubServer.Response content(String id, Map<String, String> query, StubServer server) throws IOException {
        if (!TOKEN.equals(query.get("token_application"))) {
            return new StubServer.Response(403, "application/json; charset=utf-8",
                    "{\"error\":{\"code\":403,\"message\":\"Invalid application token\"}}".getBytes(StandardCharsets.UTF_8));
        }
        String nid = query.get("nid");
        String file = "pureradio/ws/" + id + (nid != null ? "/" + nid : "") + ".json";
        if (!safe(id) || (nid != null && !safe(nid)) || !server.hasData(file)) return StubServer.Response.notFound();
        JsonObject body = JsonParser.parseString(withBase(server.data(file), server)).getAsJsonObject();
        JsonObject result = body.getAsJsonObject("result");
        if (result != null && result.has("list") && result.get("list").isJsonArray()) {
            result.add("list", page(result.getAsJsonArray("list"), query));
        }
        if (result != null && result.has("content")) {
            JsonObject content = result.getAsJsonObject("content");
            if (content.has("program_guide")) {
                for (JsonElement guide : content.getAsJsonArray("program_guide")) {
                    JsonObject channel = guide.getAsJsonObject();
                    channel.add("schedule", fromNow(channel.getAsJsonArray("schedule"), LocalTime.now(ZoneOffset.UTC)));
                }
            }
        }
        return StubServer.Response.json(body.toString());
    }

    /** The items start..start+limit; without start and limit the whole list. */
    static JsonArray page(JsonArray list, Map<String, String> query) {
        int start = Math.max(0, parse(query.get("start"), 0));
        int limit = parse(query.get("limit"), list.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < list.size() && i < (long) start + limit; i++) page.add(list.get(i));
        return page;
    }

    /**
     * The day's schedule (sorted by "start_at", HH:mm:ss UTC) from the programme on air at the
     * given time: the last one that started at or before it, then the ones that follow, the next
     * day's after the day's last.
     */
    static JsonArray fromNow(JsonArray schedule, LocalTime now) {
        int current = 0;
        for (int i = 0; i < schedule.size(); i++) {
            LocalTime start = LocalTime.parse(schedule.get(i).getAsJsonObject().get("start_at").getAsString());
            if (!start.isAfter(now)) current = i;
        }
        JsonArray rest = new JsonArray();
        for (int i = 0; i < schedule.size(); i++) rest.add(schedule.get((current + i) % schedule.size()));
        return rest;
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean safe(String name) {
        return name.matches("[A-Za-z0-9_\\-]+");
    }

    private static String withBase(String text, StubServer server) {
        return text.replace("{base}", "http://127.0.0.1:" + server.port());
    }
}
