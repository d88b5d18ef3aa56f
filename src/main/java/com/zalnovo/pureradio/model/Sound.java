/*
 * Gson model of one sound file with its format and URL; each is null when its key is missing.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sound file of a podcast: its format (e.g. "mp3") and URL.
 */
public class Sound {

    @Expose
    @SerializedName("format")
    private String format;
    @Expose
    @SerializedName("url")
    private String url;

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
