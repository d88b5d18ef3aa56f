/*
 * Gson model for a podcast's "images" object: caption and credit text, a single url and a list of
 * sized variants. There are no setters, so values come only from parsing, and formats is null when
 * the array is absent.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An image with its caption, credit and sizes.
 */
public class Images {

    @Expose
    @SerializedName("caption")
    private String caption;
    @Expose
    @SerializedName("credit")
    private String credit;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("formats")
    private List<Format> formats;

    public String getCaption() {
        return caption;
    }

    public String getCredit() {
        return credit;
    }

    public String getUrl() {
        return url;
    }

    public List<Format> getFormats() {
        return formats;
    }
}
