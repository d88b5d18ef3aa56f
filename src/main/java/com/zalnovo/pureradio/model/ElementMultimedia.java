/*
 * Models one multimedia element of an article, mapped from JSON by Gson. Common fields cover ids,
 * dates, title, source, type and the parent article; optional fields cover picture, text, video,
 * external-embed and tweet content. The type string decides which kind the element is: the is...
 * checks compare it against the codes in the nested Type enum, and the two external-embed checks
 * also need a non-empty code or URL. Objects come either from Gson through the no-argument
 * constructor, or from the eight-argument constructor followed by setters for the optional fields.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, int or long, so default Java serialization covers the whole object.
 */
public class ElementMultimedia implements Serializable {
    public static final String SEPARATOR = "#";
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("nid")
    private String nid;
    @Expose
    @SerializedName("date_created")
    private long dateCreated;
    @Expose
    @SerializedName("date_changed")
    private long dateChanged;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("source")
    private String source;
    /**
     * The raw kind code, such as "IMAGE"; the is... methods compare it case-sensitively, so any
     * other spelling matches none of them.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("article_nid")
    private String articleNid;
    @Expose
    @SerializedName("article_type")
    private String articleType;

    //picture
    @Expose
    @SerializedName("picture_url")
    private String pictureUrl;
    @Expose
    @SerializedName("picture_caption")
    private String pictureCaption;
    @Expose
    @SerializedName("picture_credit")
    private String pictureCredit;
    @Expose
    @SerializedName("picture_link")
    private String pictureLink;

    //text
    @Expose
    @SerializedName("text_body")
    private String textBody;
    @Expose
    @SerializedName("video_url")
    private String videoUrl;
    @Expose
    @SerializedName("dailymotion_url")
    private String dailymotionUrl;

    @Expose
    @SerializedName("youtube_code")
    private String youtubeCode;

    @Expose
    @SerializedName("tweet_query")
    private String tweetQuery;

    /**
     * Gson uses this constructor and then fills fields from JSON; keys absent from the JSON leave
     * their fields null, or 0 for numbers.
     */
    public ElementMultimedia() {
    }

    /**
     * Sets all nine optional content fields to empty strings, so isYoutube and isDailymotion see
     * "" rather than null until a setter assigns a value. id stays 0.
     */
    public ElementMultimedia(String nid, long dateCreated, long dateChanged, String title, String source, String type, String articleNid, String articleType) {
        this.nid = nid;
        this.dateCreated = dateCreated;
        this.dateChanged = dateChanged;
        this.title = title;
        this.source = source;
        this.type = type;
        this.articleNid = articleNid;
        this.articleType = articleType;

        this.pictureUrl = "";
        this.pictureCaption = "";
        this.pictureCredit = "";
        this.pictureLink = "";
        this.textBody = "";
        this.videoUrl = "";
        this.dailymotionUrl = "";
        this.youtubeCode = "";
        this.tweetQuery = "";
    }

    public String getNid() {
        return nid;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public long getDateChanged() {
        return dateChanged;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public boolean isText() {
        // Exact match against the enum code: type "TEXTE" gives true, while "texte" or
        // "TEXTE_PARTAGEABLE" gives false.
        return type.equals(Type.text.getCode());
    }

    public boolean isTextPart() {
        return type.equals(Type.text_partageable.getCode());
    }

    public boolean isTextCitation() {
        return type.equals(Type.citation.getCode());
    }

    public boolean isImage() {
        return type.equals(Type.image.getCode());
    }

    public boolean isDiaporama() {
        return type.equals(Type.diaporama.getCode());
    }

    public boolean isVideo() {
        return type.equals(Type.video.getCode());
    }

    public boolean isFlashExterne() {
        return type.equals(Type.flash_externe.getCode());
    }

    public boolean isYoutube() {
        // Needs both the FLASH_EXTERNE type and a non-empty youtubeCode. With youtubeCode "abc"
        // and dailymotionUrl "" this returns true and isDailymotion returns false; if both are
        // set, both return true.
        return isFlashExterne() && !youtubeCode.isEmpty();
    }

    public boolean isDailymotion() {
        return isFlashExterne() && !dailymotionUrl.isEmpty();
    }

    public boolean isTweet() {
        return type.equals(Type.tweet.getCode());
    }

    public void setPictureUrl(String pictureUrlSet) {
        this.pictureUrl = pictureUrlSet;
    }

    public void setPictureCaption(String pictureCaptionSet) {
        this.pictureCaption = pictureCaptionSet;
    }

    public void setPictureCredit(String pictureCreditSet) {
        this.pictureCredit = pictureCreditSet;
    }

    public void setPictureLink(String pictureLinkSet) {
        this.pictureLink = pictureLinkSet;
    }

    public void setTextBody(String textSet) {
        this.textBody = textSet;
    }

    public void setVideoUrl(String videoUrlSet) {
        this.videoUrl = videoUrlSet;
    }

    public void setDailymotionUrl(String dailymotionUrlSet) {
        this.dailymotionUrl = dailymotionUrlSet;
    }

    public void setYoutubeCode(String youtubeCodeSet) {
        this.youtubeCode = youtubeCodeSet;
    }

    public void setTweetQuery(String tweetQuerySet) {
        this.tweetQuery = tweetQuerySet;
    }

    /**
     * setSource is the only setter among the common fields; nid, the dates, title, type and the
     * article fields are fixed once constructed or deserialized.
     */
    public void setSource(String sourceSet) {
        this.source = sourceSet;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPictureCaption() {
        return pictureCaption;
    }

    public String getPictureCredit() {
        return pictureCredit;
    }

    public String getPictureLink() {
        return pictureLink;
    }

    public String getTweetQuery() {
        return tweetQuery;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDailymotionUrl() {
        return dailymotionUrl;
    }

    public String getYoutubeCode() {
        return youtubeCode;
    }

    public String getTextBody() {
        return textBody;
    }

    /**
     * The constant names differ from the codes (video carries "VIDEO_INTERNE"), so comparisons
     * must use getCode(), not name().
     */
    public enum Type {
        text("TEXTE"),
        text_partageable("TEXTE_PARTAGEABLE"),
        citation("CITATION"),
        image("IMAGE"),
        diaporama("DIAPORAMA"),
        video("VIDEO_INTERNE"),
        flash_externe("FLASH_EXTERNE"),
        tweet("TWITTER_WIDGET");

        private String code;

        Type(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
