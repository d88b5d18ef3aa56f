/*
 * Gson model of one channel's programme: the channel name and its schedule array as Schedule
 * objects. Both are null when the reply omits them, and LiveContent holds a list of these.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The programme guide of one channel in the now-playing content.
 */
public class ProgramGuide {

    @Expose
    @SerializedName("channel")
    private String channel;
    @Expose
    @SerializedName("schedule")
    private List<Schedule> schedule;

    public String getChannel() {
        return channel;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }
}
