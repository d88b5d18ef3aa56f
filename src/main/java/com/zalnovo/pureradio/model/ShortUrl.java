/*
 * Holds a shortened link read from JSON: its provider, URL and a virality value, all plain Strings
 * with pass-through getters and setters.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShortUrl {

    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("url")
    private String url;
    /**
     * virality is kept as a String, not a number, so callers must parse it before doing
     * arithmetic.
     */
    @Expose
    @SerializedName("virality")
    private String virality;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVirality() {
        return virality;
    }

    public void setVirality(String virality) {
        this.virality = virality;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

}
