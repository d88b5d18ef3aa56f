/*
 * Gson deserializer that builds a WsResponse whose data is the list of Language items found at
 * result.list.languages in the response object. deserialize finds the array through
 * parseJsonArrayLanguages and binds it with a separate Gson instance that fills only fields marked
 * with @Expose. When the path is missing or a step has the wrong JSON type, the WsResponse is
 * returned without data being set.
 */
package com.zalnovo.pureradio.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalnovo.pureradio.model.Language;
import com.zalnovo.pureradio.network.ws.WsResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LanguageTypeAdapter implements JsonDeserializer<WsResponse> {
    @Override
    public WsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        WsResponse wsResponse = new WsResponse();

        JsonObject jsonObject = json.getAsJsonObject();

        JsonArray jsonArray = parseJsonArrayLanguages(jsonObject);

        if (jsonArray != null) {

            // A fresh Gson is built here instead of using context, so only @Expose fields of
            // Language are bound from the array.
            Gson listItemGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            TypeToken<List<Language>> token = new TypeToken<List<Language>>() {
            };


            ArrayList<Language> languages = listItemGson.fromJson(jsonArray.toString(), token.getType());
            if (languages != null) {
                wsResponse.setData(languages);
            }
        }

        return wsResponse;
    }

    /**
     * Walks result, then list, then languages, and returns null as soon as a key is absent. Gson's
     * getAsJsonObject casts the member, so a step of the wrong kind (for example list being an
     * array) raises ClassCastException. That exception is caught, and the method also returns null
     * in that case.
     */
    private JsonArray parseJsonArrayLanguages(JsonObject jsonObject) {
        try {
            if (jsonObject.has("result")) {
                JsonObject jsonObjectResult = jsonObject.getAsJsonObject("result");

                if (jsonObjectResult.has("list")) {
                    JsonObject jsonObjectNode = jsonObjectResult.getAsJsonObject("list");


                    if (jsonObjectNode.has("languages")) {
                        return jsonObjectNode.getAsJsonArray("languages");
                    }
                }
            }
        } catch (JsonIOException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }
}
