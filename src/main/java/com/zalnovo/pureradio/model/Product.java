/*
 * Describes one product read from JSON by Gson. It holds a label, id, description, guid, live
 * flag, two tracking codes, a podcast count and three lists: Stream entries, Replay entries and
 * LiveTime slots. Getters and setters pass values and list references straight through, with no
 * checks.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Product {
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * The three lists start empty, so getStream, getReplay and getLiveTime return a non-null list
     * on a new object. Gson replaces each list whose key appears in the JSON.
     */
    @Expose
    @SerializedName("stream")
    private List<Stream> stream = new ArrayList<Stream>();
    @Expose
    @SerializedName("guid")
    private String guid;
    /**
     * list_replay is held as an ArrayList rather than a List, and getReplay and setReplay use the
     * same type.
     */
    @Expose
    @SerializedName("list_replay")
    private ArrayList<Replay> replay = new ArrayList<Replay>();
    @Expose
    @SerializedName("live_time")
    private List<LiveTime> liveTime = new ArrayList<LiveTime>();

    /**
     * The field isLive is read through isLive() and written through setLive(); it is false when
     * absent from the JSON.
     */
    @Expose
    @SerializedName("is_live")
    private boolean isLive;
    @Expose
    @SerializedName("tracking_code")
    private String trackingCode;
    @Expose
    @SerializedName("tracking_code_chap1")
    private String trackingCodeChap1;
    /**
     * Count read from rfi_ro_total_podcasts; it is 0 when the key is absent, since the field is a
     * primitive int.
     */
    @Expose
    @SerializedName("rfi_ro_total_podcasts")
    private int rfiRoRotalPodcasts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Stream> getStream() {
        return stream;
    }

    public void setStream(List<Stream> stream) {
        this.stream = stream;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public ArrayList<Replay> getReplay() {
        return replay;
    }

    public void setReplay(ArrayList<Replay> replay) {
        this.replay = replay;
    }

    public List<LiveTime> getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(List<LiveTime> liveTime) {
        this.liveTime = liveTime;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public String getTrackingCodeChap1() {
        return trackingCodeChap1;
    }

    public void setTrackingCodeChap1(String trackingCodeChap1) {
        this.trackingCodeChap1 = trackingCodeChap1;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public int getRfiRoRotalPodcasts() {
        return rfiRoRotalPodcasts;
    }

    public void setRfiRoRotalPodcasts(int rfiRoRotalPodcasts) {
        this.rfiRoRotalPodcasts = rfiRoRotalPodcasts;
    }
}
