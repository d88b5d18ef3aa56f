/*
 * Both fields keep raw JsonObject trees, so nothing is typed at this stage. A missing "result" or
 * "error" key leaves that field null.
 */
package com.zalnovo.pureradio.network.ws;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every JSON reply of the web service: a "result" object, or an "error" object
 * with its "message". RetrofitParser reads the typed data out of it.
 */
public class ResponseBody {

    @SerializedName("result")
    private JsonObject result;

    @SerializedName("error")
    private JsonObject error;

    public JsonObject getResult() {
        return result;
    }

    public JsonObject getError() {
        return error;
    }
}
