/*
 * Gson model reading only a tag's "name"; Taxonomy holds these in its tags list.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag of a taxonomy.
 */
public class Tag {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
