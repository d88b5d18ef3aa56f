/*
 * Gson model pairing a product's stream url with its format string; each is null when the reply
 * leaves it out.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stream URL of a product.
 */
public class Stream {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("format")
    private String format;

    public String getUrl() {
        return url;
    }

    public String getFormat() {
        return format;
    }
}
