/*
 * Holds one schedule entry read from JSON by Gson: a label, program label, edition label, type and
 * start time. Each is a plain String with pass-through getters and setters.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule {
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("program_label")
    private String programLabel;
    @Expose
    @SerializedName("edition_label")
    private String editionLabel;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * start_at is stored as raw text. Nothing here parses or checks its time format, so callers do
     * any conversion.
     */
    @Expose
    @SerializedName("start_at")
    private String startAt;

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProgramLabel() {
        return programLabel;
    }

    public void setProgramLabel(String programLabel) {
        this.programLabel = programLabel;
    }

    public String getEditionLabel() {
        return editionLabel;
    }

    public void setEditionLabel(String editionLabel) {
        this.editionLabel = editionLabel;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
