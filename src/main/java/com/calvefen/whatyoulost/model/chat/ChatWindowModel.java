/*
 * Gson bean for one chat window entry, read either from ChatMainModel's "data" array or from
 * DeliveryModel's "singledata" object. Most keys bind to String fields with plain accessors; only
 * IsType and data use other types.
 */
package com.calvefen.whatyoulost.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatWindowModel {

    @SerializedName("ClaimId")
    @Expose
    private String claimId;
    @SerializedName("iCaseID")
    @Expose
    private String iCaseID;
    @SerializedName("iUserID")
    @Expose
    private String iUserID;
    @SerializedName("vName")
    @Expose
    private String vName;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("ChatName")
    @Expose
    private String chatName;
    /**
     * Integer, so a missing key yields null while a numeric value such as 2 binds directly. Call
     * intValue only after a null check.
     */
    @SerializedName("IsType")
    @Expose
    private Integer isType;
    @SerializedName("dMeetingScheduleOn")
    @Expose
    private String dMeetingScheduleOn;
    /**
     * Untyped like ChatModelData's data field: Gson produces a map, list, String, Double or
     * Boolean depending on the JSON value.
     */
    @SerializedName("data")
    @Expose
    private Object data;

    public String getClaimId() {
        return claimId;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public String getICaseID() {
        return iCaseID;
    }

    public void setICaseID(String iCaseID) {
        this.iCaseID = iCaseID;
    }

    public String getIUserID() {
        return iUserID;
    }

    public void setIUserID(String iUserID) {
        this.iUserID = iUserID;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public Integer getIsType() {
        return isType;
    }

    public void setIsType(Integer isType) {
        this.isType = isType;
    }

    public String getDMeetingScheduleOn() {
        return dMeetingScheduleOn;
    }

    public void setDMeetingScheduleOn(String dMeetingScheduleOn) {
        this.dMeetingScheduleOn = dMeetingScheduleOn;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
