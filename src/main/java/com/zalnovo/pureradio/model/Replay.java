/*
 * Gson model holding only a replay's "label", which is null when the key is absent.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A replay of a product.
 */
public class Replay {

    @Expose
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }
}
