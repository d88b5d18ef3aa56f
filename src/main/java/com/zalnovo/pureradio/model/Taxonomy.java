/*
 * Gson model of one vocabulary: vid identifies it and tags lists its Tag entries; a Podcast's
 * taxonomy list can hold several.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A vocabulary of tags attached to a podcast.
 */
public class Taxonomy {

    @Expose
    @SerializedName("vid")
    private String vid;
    @Expose
    @SerializedName("tags")
    private List<Tag> tags;

    public String getVid() {
        return vid;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
