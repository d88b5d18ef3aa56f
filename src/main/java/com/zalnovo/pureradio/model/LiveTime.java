/*
 * Gson model of a live slot. The times and the two labels are kept as the reply's raw strings, so
 * any time arithmetic must parse them first. Each is null when its key is missing.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live slot of a product, "HH:mm:ss" in UTC, with the labels shown for live and rebroadcast.
 */
public class LiveTime {

    @Expose
    @SerializedName("start")
    private String start;
    @Expose
    @SerializedName("end")
    private String end;
    @Expose
    @SerializedName("label_live")
    private String labelLive;
    @Expose
    @SerializedName("label_rediffusion")
    private String labelRediffusion;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getLabelLive() {
        return labelLive;
    }

    public String getLabelRediffusion() {
        return labelRediffusion;
    }
}
