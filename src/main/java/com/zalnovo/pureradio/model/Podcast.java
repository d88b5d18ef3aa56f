/*
 * Read-only after parsing except for five setters: nid, title, url, created and the multimedia
 * list. These let code fill in or change those values after the parser has built the object.
 * getCreatedDate turns the millisecond time into a Date on demand. List and object fields are null
 * when their key is absent from the reply.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A podcast, show edition or article of the web service (Gson; the parser reads only the @Expose
 * fields). "created" is a time in milliseconds. The multimedia elements are attached by hand after
 * parsing, so they are not exposed, but they travel with the podcast in a plain Gson round-trip.
 */
public class Podcast {

    @Expose
    @SerializedName("nid")
    private String nid;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("intro")
    private String intro;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("url")
    private String url;
    /**
     * A primitive long, so a missing "created" key leaves 0, which getCreatedDate turns into the
     * start of the epoch.
     */
    @Expose
    @SerializedName("created")
    private long created;
    /**
     * The "images" key is read as one Images object, not a list.
     */
    @Expose
    @SerializedName("images")
    private Images image;
    @Expose
    @SerializedName("authors")
    private List<Authors> authors;
    @Expose
    @SerializedName("sounds")
    private List<Sound> sounds;
    @Expose
    @SerializedName("taxonomy")
    private List<Taxonomy> taxonomy;
    @Expose
    @SerializedName("short_urls")
    private List<ShortUrl> shortUrls;
    @Expose
    @SerializedName("podcast_url")
    private String podcastUrl;
    @Expose
    @SerializedName("deezer_playlist")
    private String deezerPlaylist;
    @SerializedName("multimedia_elements")
    private List<ElementMultimedia> multimediaElements;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    /**
     * Builds a new Date on each call, so changing the returned Date leaves created as it was; e.g.
     * created 86400000 gives one day after the epoch.
     */
    public Date getCreatedDate() {
        return new Date(created);
    }

    public Images getImage() {
        return image;
    }

    public List<Authors> getAuthors() {
        return authors;
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public List<Taxonomy> getTaxonomy() {
        return taxonomy;
    }

    public List<ShortUrl> getShortUrls() {
        return shortUrls;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public String getDeezerPlaylist() {
        return deezerPlaylist;
    }

    public List<ElementMultimedia> getMultimediaElements() {
        return multimediaElements;
    }

    /**
     * Stores the passed list itself, not a copy, so later changes to that list show through
     * getMultimediaElements.
     */
    public void setMultimediaElements(List<ElementMultimedia> multimediaElements) {
        this.multimediaElements = multimediaElements;
    }
}
