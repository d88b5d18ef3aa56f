/*
 * Static helpers that pull data out of Retrofit responses whose body wraps a result object and an
 * error object. Each parser accepts a null response or body and then returns null or an empty
 * string. parseLanguage writes the minimum in-app version and the edition guid to Globals as side
 * effects before returning the raw languages array text. parsePodcasts binds podcasts with Gson
 * and, on request, re-reads each item through org.json to attach multimedia elements built by
 * ParserEmMultimedia.
 */
package com.zalnovo.pureradio.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.ElementMultimedia;
import com.zalnovo.pureradio.model.LiveContent;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.network.ws.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class RetrofitParser {

    private static final String JSON_PARAM_IN_APP_VERSION = "inapp_version_min_android";
    private static final String JSON_PARAM_VERSION = "version";

    public static LiveContent parseLiveContent(Response<ResponseBody> response) {
        LiveContent stream = null;
        if (response != null && response.body() != null) {
            JsonObject result = response.body().getResult();
            try {
                if (result != null && result.isJsonObject() && result.has("content")) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    stream = gson.fromJson(result.get("content"), LiveContent.class);
                }
            } catch (JsonIOException e) {
            }
        }
        return stream;

    }

    /**
     * Returns the languages array serialized back to JSON text, so the caller does the binding.
     * The Globals updates happen even when no languages are returned.
     */
    public static String parseLanguage(Response<ResponseBody> response) {
        if (response != null && response.body() != null) {
            JsonObject result = response.body().getResult();
            try {
                if (result != null && result.has(JSON_PARAM_IN_APP_VERSION)) {
                    JsonObject inapp = result.getAsJsonObject(JSON_PARAM_IN_APP_VERSION);
                    if (inapp.has(JSON_PARAM_VERSION)) {
                        Globals.setInAppVersion(inapp.get(JSON_PARAM_VERSION).getAsInt());
                    }
                }
                if (result != null && result.has("list")) {
                    JsonObject list = result.getAsJsonObject("list");
                    // Gson's getAsJsonObject returns null for an absent key, which the test below
                    // handles.
                    JsonObject json = list.getAsJsonObject("editions_by_nid");
                    if (json != null && json.has("guid")) {
                        Globals.setEditionNid(json.get("guid").getAsString());
                    }
                    if (list.has("languages")) {
                        JsonArray jsonArray = list.getAsJsonArray("languages");
                        if (jsonArray != null) {
                            return jsonArray.toString();
                        }
                    }
                }
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * With listEditorial set, a second pass re-reads each array item as an org.json object and
     * attaches its multimedia elements to the podcast at the same index. This relies on Gson
     * producing one Podcast per item, in order. Any exception is printed, and podcasts keeps
     * whatever was already bound, possibly with only some elements attached.
     */
    public static ArrayList<Podcast> parsePodcasts(Response<ResponseBody> response, boolean listEditorial) {
        ArrayList<Podcast> podcasts = null;
        if (response != null && response.body() != null) {
            JsonObject result = response.body().getResult();

            if (result != null) {
                try {
                    if (result.has("list")) {
                        JsonArray jsonArray = result.getAsJsonArray("list");
                        if (jsonArray != null) {

                            Gson listItemGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                            TypeToken<List<Podcast>> token = new TypeToken<List<Podcast>>() {
                            };
                            podcasts = listItemGson.fromJson(jsonArray.toString(), token.getType());
                            if (listEditorial) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    List<ElementMultimedia> multimediaElements;
                                    JsonObject jsonObjectNode = jsonArray.get(i).getAsJsonObject();
                                    JSONObject objectJson = new JSONObject(jsonObjectNode.toString());
                                    multimediaElements = ParserEmMultimedia.getElementMultimedia(objectJson, ParserEmMultimedia.getString(objectJson, "nid"), ParserEmMultimedia.getString(objectJson, "type"));
                                    // The bounds check keeps a shorter bound list from causing an
                                    // index error.
                                    if (podcasts != null && i < podcasts.size()) {
                                        podcasts.get(i).setMultimediaElements(multimediaElements);
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return podcasts;
    }


    /**
     * Returns error.message as a string. It returns an empty string when there is no response, no
     * error object or no message member.
     */
    public static String parseErrorMsg(ResponseBody response) {
        if (response != null && response.getError() != null) {
            JsonObject error = response.getError();

            String msg = "";

            if (error != null) {

                try {
                    if (error.has("message")) {
                        msg = error.get("message").getAsString();
                    }

                } catch (JsonIOException e) {
                    e.printStackTrace();
                }
                return msg;
            }
        }
        return "";
    }
}
