/*
 * Describes one language entry read from JSON by Gson: its code, translate key, labels,
 * description, two further label strings, a GrdpNotif category and the Product list for that
 * language. Getters and setters pass values straight through; setLabelBy and setLabelReleased
 * write the snake_case fields label_by and label_released.
 */
package com.zalnovo.pureradio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Language {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("data-translate")
    private String dataTranslate;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("label-translate")
    private String labelTranslate;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("label_by")
    private String label_by;
    @Expose
    @SerializedName("label_released")
    private String label_released;
    /**
     * Category object nested under gdpr_notification_category; it is null when that key is absent.
     */
    @Expose
    @SerializedName("gdpr_notification_category")
    private GrdpNotif grdpNotification;

    /**
     * Starts as an empty list, so getProducts is non-null on a new object. Gson replaces the list
     * when the JSON has a "products" key, and a JSON null there leaves it null.
     */
    @Expose
    @SerializedName("products")
    private ArrayList<Product> products = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDataTranslate() {
        return dataTranslate;
    }

    public void setDataTranslate(String dataTranslate) {
        this.dataTranslate = dataTranslate;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * Replaces the list reference itself; the previous list is neither cleared nor copied.
     */
    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelTranslate() {
        return labelTranslate;
    }

    public void setLabelTranslate(String labelTranslate) {
        this.labelTranslate = labelTranslate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabelBy() {
        return label_by;
    }

    public void setLabelBy(String labelBy) {
        this.label_by = labelBy;
    }

    public String getLabelReleased() {
        return label_released;
    }

    public void setLabelReleased(String labelReleased) {
        this.label_released = labelReleased;
    }

    public GrdpNotif getGrdpNotification() {
        return grdpNotification;
    }

    public void setGrdpNotification(GrdpNotif grdpNotification) {
        this.grdpNotification = grdpNotification;
    }

}
