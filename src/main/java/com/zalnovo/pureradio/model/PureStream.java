/*
 * Getters and setters cover the sound's identity (id, path, title, description, image URL) and the
 * live flag. The three progress fields are public and are read or written directly.
 */
package com.zalnovo.pureradio.model;

/**
 * A sound the player plays: a live stream, a podcast or an RSS enclosure. It travels between
 * screens as Gson JSON. The player keeps the playing position in audioProgress (fraction 0..1),
 * audioProgressSec (seconds) and duration (milliseconds).
 */
public class PureStream {

    private String id;
    private String path;
    private String title;
    private String description;
    private String imgUrl;
    /**
     * Defaults to false, so a stream counts as not live unless setLive(true) is called.
     */
    private boolean live;

    /**
     * E.g. 30 s into a 120 s sound: audioProgress 0.25, audioProgressSec 30, duration 120000; all
     * three start at 0.
     */
    public float audioProgress;
    public int audioProgressSec;
    public long duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
