/*
 * Holds one banner record as parsed from JSON by Gson. Each field is bound to its JSON key through
 * @SerializedName, and the getters and setters read and write those fields with no checks or
 * conversion. All fields are reference types, and a key absent from the JSON leaves its field
 * null, so callers must expect null from any getter. Fields typed Object receive whatever generic
 * value Gson builds for that key, such as a map for a JSON object or a Double for a number.
 */
package com.calvefen.whatyoulost.model.stateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerList {

    /**
     * Typed Object, so a JSON object here comes back as a generic map and a number as a Double;
     * callers must cast to use it.
     */
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("vTitel")
    @Expose
    private String vTitel;
    @SerializedName("vBannerPath")
    @Expose
    private String vBannerPath;
    @SerializedName("vMobileBanner")
    @Expose
    private String vMobileBanner;
    @SerializedName("vDescription")
    @Expose
    private String vDescription;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("vType")
    @Expose
    private String vType;
    /**
     * bisPublish and isPublish are bound to two separate keys with different types; Gson fills
     * each on its own, and nothing here keeps them in agreement.
     */
    @SerializedName("bisPublish")
    @Expose
    private Boolean bisPublish;
    @SerializedName("isPublish")
    @Expose
    private String isPublish;
    @SerializedName("ActionBy")
    @Expose
    private Object actionBy;
    /**
     * The key "BannerList" nested inside a banner record is kept as a raw Object, so its contents
     * are not parsed into BannerList instances.
     */
    @SerializedName("BannerList")
    @Expose
    private Object bannerList;
    @SerializedName("message")
    @Expose
    private Object message;
    /**
     * status and message are bound on each banner record as well; they stay null whenever that
     * record's JSON omits them.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The JSON key "IsCommingSoon" is bound to the field isComingSoon. The key's spelling must stay
     * as it is to keep matching.
     */
    @SerializedName("IsCommingSoon")
    @Expose
    private Boolean isComingSoon;

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getVTitel() {
        return vTitel;
    }

    public void setVTitel(String vTitel) {
        this.vTitel = vTitel;
    }

    public String getVBannerPath() {
        return vBannerPath;
    }

    public void setVBannerPath(String vBannerPath) {
        this.vBannerPath = vBannerPath;
    }

    public String getVMobileBanner() {
        return vMobileBanner;
    }

    public void setVMobileBanner(String vMobileBanner) {
        this.vMobileBanner = vMobileBanner;
    }

    public String getVDescription() {
        return vDescription;
    }

    public void setVDescription(String vDescription) {
        this.vDescription = vDescription;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getVType() {
        return vType;
    }

    public void setVType(String vType) {
        this.vType = vType;
    }

    public Boolean getBisPublish() {
        return bisPublish;
    }

    public void setBisPublish(Boolean bisPublish) {
        this.bisPublish = bisPublish;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public Object getActionBy() {
        return actionBy;
    }

    public void setActionBy(Object actionBy) {
        this.actionBy = actionBy;
    }

    public Object getBannerList() {
        return bannerList;
    }

    public void setBannerList(Object bannerList) {
        this.bannerList = bannerList;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the value bound from the key named in the field's comment; this is null when the key
     * is absent from the JSON or set to null there.
     */
    public Boolean getisComingSoon() {
        return isComingSoon;
    }

    public void setisComingSoon(Boolean isComingSoon) {
        this.isComingSoon = isComingSoon;
    }

}
