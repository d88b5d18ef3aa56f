/*
 * Holds one notification category read from JSON by Gson. It carries display labels, three
 * tracking codes, a deeplink, a meta description, the Grdp title, text and link, and a list of
 * GrdpButton entries. Language holds one of these under its gdpr_notification_category key. Every
 * field has a plain getter and setter with no checks, and getList returns the stored list itself
 * rather than a copy.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrdpNotif {
    @Expose
    @SerializedName("screen_name")
    private String screenName;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("label_short")
    private String labelShort;
    @Expose
    @SerializedName("data-translate")
    private String dataTranslate;
    /**
     * Three separate tracking codes arrive under tracking_code_chap1, tracking_code and
     * tracking_code_push; each is stored and returned exactly as given.
     */
    @Expose
    @SerializedName("tracking_code_chap1")
    private String trackingCodeChap1;
    @Expose
    @SerializedName("tracking_code")
    private String trackingCode;

    @Expose
    @SerializedName("tracking_code_push")
    private String trackingCodePush;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;
    @Expose
    @SerializedName("meta-description")
    private String metaDescription;
    @Expose
    @SerializedName("grdp_title")
    private String grdpTitle;
    @Expose
    @SerializedName("grdp_text")
    private String grdpText;
    @Expose
    @SerializedName("grdp_link")
    private String grdpLink;
    /**
     * Starts as null and stays null when the JSON has no "list" key, so callers of getList must
     * handle null as well as an empty list.
     */
    @Expose
    @SerializedName("list")
    private List<GrdpButton> list = null;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelShort() {
        return labelShort;
    }

    public void setLabelShort(String labelShort) {
        this.labelShort = labelShort;
    }

    public String getDataTranslate() {
        return dataTranslate;
    }

    public void setDataTranslate(String dataTranslate) {
        this.dataTranslate = dataTranslate;
    }

    public String getTrackingCodeChap1() {
        return trackingCodeChap1;
    }

    public void setTrackingCodeChap1(String trackingCodeChap1) {
        this.trackingCodeChap1 = trackingCodeChap1;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public String getTrackingCodePush() {
        return trackingCodePush;
    }

    public void setTrackingCodePush(String trackingCodePush) {
        this.trackingCodePush = trackingCodePush;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getGrdpTitle() {
        return grdpTitle;
    }

    public void setGrdpTitle(String grdpTitle) {
        this.grdpTitle = grdpTitle;
    }

    public String getGrdpText() {
        return grdpText;
    }

    public void setGrdpText(String grdpText) {
        this.grdpText = grdpText;
    }

    public String getGrdpLink() {
        return grdpLink;
    }

    public void setGrdpLink(String grdpLink) {
        this.grdpLink = grdpLink;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public List<GrdpButton> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getList.
     */
    public void setList(List<GrdpButton> list) {
        this.list = list;
    }

}
