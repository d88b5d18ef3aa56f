/*
 * Stand-in for the Kotlin app's content web service (skeleton, product lists, search, tags,
 * journalists, EPG "now", breaking news, about, deeplink by url) and for the IP and YouTube
 * partner services that it calls. Served under /kotlin-app/ from stubs/server/data/kotlin-app;
 * each list call filters and pages the data set by the query it is given.
 */
package stubs.server.content;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stubs.server.StubServer;

public final class ContentRoutes implements StubServer.Routes {

    static final String PREFIX = "/kotlin-app/";
    private static final int DEFAULT_LIMIT = 10;

    @Override
    public StubServer.Response handle(String method, String path, Map<String, String> query, StubServer server) throws IOException {
        if (!path.startsWith(PREFIX)) return null;
        String name = URLDecoder.decode(path.substring(PREFIX.length()), StandardCharsets.UTF_8);
        if (name.equals("ip")) {
            // the caller's address: this server listens on the loopback interface only
            return new StubServer.Response(200, "text/plain; charset=utf-8",
                    "127.0.0.1".getBytes(StandardCharsets.UTF_8));
        }
        String token = query.get("token_application");
        if (token == null || token.isEmpty()) {
            return new StubServer.Response(403, "application/json", "{\"error\":{\"message\":\"token_application missing\"}}".getBytes(StandardCharsets.UTF_8));
        }
        String base = "http://127.0.0.1:" + server.port();
        if (name.startsWith("youtube-resolver/")) return youtubeResolver(name.substring(17), server, base);
        // Here the playlist id is read from the path, and the token_application check above guards
        // it. YouTube's playlistItems.list takes the id as the playlistId query parameter and is
        // authorized by an API key or OAuth instead.
        if (name.startsWith("youtube-list/")) return youtubeList(name.substring(13), server, base);
        switch (name) {
            case "app-skeleton":
                return file(server, "skeleton.json", base);
            case "app-multigrid":
                return file(server, "multigrid.json", base);
            case "app-breaking-news":
                return file(server, "breaking.json", base);
            case "app-now":
                return file(server, "now.json", base);
            case "app-about":
                return file(server, "about.json", base);
            case "app-journalists":
                return page(read(server, "journalists.json", base), query);
            case "app-tags":
                return page(filter(read(server, "tags.json", base), o ->
                        in(query.get("tid_inclus_in"), str(o, "nid"))
                                && eq(query.get("lang"), str(o, "lang"))
                                && eq(query.get("type"), str(o, "type"))), query);
            case "app-tag-description":
                return page(filter(read(server, "tags.json", base), o ->
                        eq(query.get("tags.slug"), str(o, "slug"))
                                && eq(query.get("lang"), str(o, "lang"))
                                && eq(query.get("type"), str(o, "type"))), query);
            case "app-product-by-url":
                return productByUrl(read(server, "products.json", base), query.get("url"));
            default:
                return products(name, read(server, "products.json", base), query);
        }
    }

    /** A product list: the feed named by the path (or every product for the generic endpoints), filtered by the query. */
    private static StubServer.Response products(String name, JsonArray all, Map<String, String> query) {
        boolean generic = name.equals("app-products") || name.equals("app-search")
                || name.equals("app-tag-slug") || name.equals("app-get-first-edition-of-show");
        if (!generic && !hasFeed(all, name)) return StubServer.Response.notFound();
        String search = query.get("ipartial[title]");
        JsonArray list = filter(all, o ->
                (generic || hasValue(o.getAsJsonArray("feeds"), name))
                        && eq(query.get("entrepriseId"), str(o, "nid"))
                        && eq(query.get("program.entrepriseId"), o.has("programs") ? str(o.getAsJsonObject("programs"), "nid") : null)
                        && eq(query.get("type"), str(o, "type"))
                        && eq(query.get("lang"), str(o, "lang"))
                        && (query.get("tid_inclus_in") == null || tags(o).stream().anyMatch(t -> in(query.get("tid_inclus_in"), str(t, "tid"))))
                        && (query.get("tags.slug") == null || tags(o).stream().anyMatch(t -> query.get("tags.slug").equals(str(t, "slug"))))
                        && (!"1".equals(query.get("mainSound[has]")) || (o.has("sounds") && o.getAsJsonArray("sounds").size() > 0))
                        && (search == null || str(o, "title").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))));
        if (name.equals("app-get-first-edition-of-show")) {
            // the newest edition of the show asked for
            JsonArray first = new JsonArray();
            JsonObject newest = null;
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                if (newest == null || str(o, "created").compareTo(str(newest, "created")) > 0) newest = o;
            }
            if (newest != null) first.add(newest);
            list = first;
        }
        return page(list, query);
    }

    private static StubServer.Response productByUrl(JsonArray all, String url) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().has("url") && str(e.getAsJsonObject(), "url").equals(url)) {
                JsonObject result = new JsonObject();
                result.add("content", e);
                JsonObject body = new JsonObject();
                body.add("result", result);
                return StubServer.Response.json(body.toString());
            }
        }
        return new StubServer.Response(404, "application/json", "{\"error\":{\"message\":\"unknown url\"}}".getBytes(StandardCharsets.UTF_8));
    }

    /** The page asked for ("page", from 1) of "limit" items, in the paged list shape. */
    private static StubServer.Response page(JsonArray list, Map<String, String> query) {
        int limit = query.get("limit") != null ? Integer.parseInt(query.get("limit")) : DEFAULT_LIMIT;
        int page = query.get("page") != null ? Math.max(1, Integer.parseInt(query.get("page"))) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) items.add(list.get(i));
        JsonObject result = new JsonObject();
        result.add("list", items);
        result.addProperty("nb_total_item", list.size());
        result.addProperty("current_page", page);
        result.addProperty("last_page", Math.max(1, (list.size() + limit - 1) / limit));
        result.addProperty("nb_item_per_page", limit);
        JsonObject body = new JsonObject();
        body.add("result", result);
        body.addProperty("version", "1");
        return StubServer.Response.json(body.toString());
    }

    private static StubServer.Response youtubeResolver(String playlist, StubServer server, String base) throws IOException {
        JsonObject lists = JsonParser.parseString(text(server, "youtube.json", base)).getAsJsonObject();
        JsonObject result = new JsonObject();
        if (lists.has(playlist) && lists.getAsJsonArray(playlist).size() > 0) {
            JsonObject first = lists.getAsJsonArray(playlist).get(0).getAsJsonObject();
            result.addProperty("success", true);
            result.addProperty("videoId", str(first, "videoId"));
            result.addProperty("type", first.has("live") && first.get("live").getAsBoolean() ? "live" : "playlist");
        } else {
            result.addProperty("success", false);
        }
        JsonObject body = new JsonObject();
        body.add("result", result);
        body.addProperty("version", "1");
        return StubServer.Response.json(body.toString());
    }

    private static StubServer.Response youtubeList(String playlist, StubServer server, String base) throws IOException {
        JsonObject lists = JsonParser.parseString(text(server, "youtube.json", base)).getAsJsonObject();
        // An unknown playlist gets a plain-text 404 here, where YouTube answers 404 with a JSON
        // error body whose reason is playlistNotFound.
        if (!lists.has(playlist)) return StubServer.Response.notFound();
        JsonArray items = new JsonArray();
        for (JsonElement e : lists.getAsJsonArray(playlist)) {
            JsonObject video = e.getAsJsonObject();
            JsonObject resource = new JsonObject();
            resource.addProperty("kind", "youtube#video");
            resource.addProperty("videoId", str(video, "videoId"));
            // Only a maxres thumbnail is given, and it points at this server. YouTube lists
            // several sizes (default, medium, high and others) hosted on its own image servers.
            JsonObject maxres = new JsonObject();
            maxres.addProperty("url", base + "/kotlin-app/img/" + str(video, "videoId") + ".png");
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("maxres", maxres);
            // The snippet carries just the title, description, playlist id, thumbnails and
            // resource id. YouTube's snippet also has fields such as publishedAt, channelId and
            // position.
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", str(video, "title"));
            snippet.addProperty("description", str(video, "description"));
            snippet.addProperty("playlistId", playlist);
            snippet.add("thumbnails", thumbnails);
            snippet.add("resourceId", resource);
            JsonObject item = new JsonObject();
            // The item id is built from the playlist and video ids, where YouTube gives each
            // playlist item an opaque id of its own.
            item.addProperty("id", playlist + "-" + str(video, "videoId"));
            item.addProperty("kind", "youtube#playlistItem");
            item.add("snippet", snippet);
            items.add(item);
        }
        // Every item comes back in one response with no nextPageToken, and maxResults and
        // pageToken are never read. YouTube returns at most maxResults items per page (5 unless
        // asked, 50 at most) and links further pages by token.
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", items.size());
        JsonObject body = new JsonObject();
        body.addProperty("kind", "youtube#playlistItemListResponse");
        body.add("items", items);
        body.add("pageInfo", pageInfo);
        return StubServer.Response.json(body.toString());
    }

    private static StubServer.Response file(StubServer server, String name, String base) throws IOException {
        return StubServer.Response.json(text(server, name, base));
    }

    private static String text(StubServer server, String name, String base) throws IOException {
        return server.data("kotlin-app/" + name).replace("${base}", base);
    }

    private static JsonArray read(StubServer server, String name, String base) throws IOException {
        return new Gson().fromJson(text(server, name, base), JsonArray.class);
    }

    private static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static boolean hasFeed(JsonArray all, String feed) {
        for (JsonElement e : all) if (hasValue(e.getAsJsonObject().getAsJsonArray("feeds"), feed)) return true;
        return false;
    }

    private static boolean hasValue(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static List<JsonObject> tags(JsonObject product) {
        List<JsonObject> tags = new ArrayList<>();
        if (!product.has("taxonomy")) return tags;
        for (JsonElement vocabulary : product.getAsJsonArray("taxonomy")) {
            JsonArray list = vocabulary.getAsJsonObject().getAsJsonArray("tags");
            if (list != null) for (JsonElement t : list) tags.add(t.getAsJsonObject());
        }
        return tags;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A filter left out of the query keeps everything. */
    private static boolean eq(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    /** A comma-separated list of ids. */
    private static boolean in(String wanted, String value) {
        return wanted == null || Arrays.asList(wanted.split(",")).contains(value);
    }
}
