/*
 * Gson model pairing a size code with the URL of that size; Images lists one Format per entry of
 * its "formats" array.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One size of an image: its code (e.g. "195x97") and URL.
 */
public class Format {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("url")
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
