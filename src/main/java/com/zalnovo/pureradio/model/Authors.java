/*
 * Gson model of an author, read from the "nid" and "name" keys; each stays null when its key is
 * absent.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An author of a podcast or article.
 */
public class Authors {

    @Expose
    @SerializedName("nid")
    private String nid;
    @Expose
    @SerializedName("name")
    private String name;

    public String getNid() {
        return nid;
    }

    public String getName() {
        return name;
    }
}
