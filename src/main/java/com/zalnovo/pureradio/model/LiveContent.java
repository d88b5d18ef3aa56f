/*
 * Gson model of a live product's reply: its nid and a program_guide array read as one ProgramGuide
 * per channel. Both are null when absent.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The now-playing content of a live product: its programme guides.
 */
public class LiveContent {

    @Expose
    @SerializedName("nid")
    private String nid;
    @Expose
    @SerializedName("program_guide")
    private List<ProgramGuide> programGuide;

    public String getNid() {
        return nid;
    }

    public List<ProgramGuide> getProgramGuide() {
        return programGuide;
    }
}
