/*
 * Holds one tag-size price record decoded by Gson, each field filled from the JSON key named in
 * its @SerializedName, with plain getters and setters and no logic or checks. Keys absent from the
 * JSON leave their fields null, so the numeric getters return null rather than zero. @Expose only
 * has an effect when the Gson instance is built to skip fields without it.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagPriceData {

    @SerializedName("iSizeID")
    @Expose
    private Integer iSizeID;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: an object becomes a map, an
     * array a list, and a number a Double (3 reads back as 3.0).
     */
    @SerializedName("TagSize")
    @Expose
    private Object tagSize;
    /**
     * A decimal such as 12.5 cannot be read into an Integer, so Gson fails the whole parse rather
     * than rounding it.
     */
    @SerializedName("mPrice")
    @Expose
    private Integer mPrice;
    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;
    @SerializedName("vRemarks")
    @Expose
    private String vRemarks;
    @SerializedName("ActionBy")
    @Expose
    private Object actionBy;
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("tagList")
    @Expose
    private Object tagList;
    @SerializedName("getTagSizeList")
    @Expose
    private Object getTagSizeList;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("vName")
    @Expose
    private String vName;

    public Integer getISizeID() {
        return iSizeID;
    }

    public void setISizeID(Integer iSizeID) {
        this.iSizeID = iSizeID;
    }

    public Object getTagSize() {
        return tagSize;
    }

    public void setTagSize(Object tagSize) {
        this.tagSize = tagSize;
    }

    /**
     * Returns null when mPrice was missing, and unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getMPrice() {
        return mPrice;
    }

    public void setMPrice(Integer mPrice) {
        this.mPrice = mPrice;
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    public String getVRemarks() {
        return vRemarks;
    }

    public void setVRemarks(String vRemarks) {
        this.vRemarks = vRemarks;
    }

    public Object getActionBy() {
        return actionBy;
    }

    public void setActionBy(Object actionBy) {
        this.actionBy = actionBy;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getTagList() {
        return tagList;
    }

    public void setTagList(Object tagList) {
        this.tagList = tagList;
    }

    public Object getGetTagSizeList() {
        return getTagSizeList;
    }

    public void setGetTagSizeList(Object getTagSizeList) {
        this.getTagSizeList = getTagSizeList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

}
