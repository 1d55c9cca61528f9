/*
 * Plain Gson bean for one chat entry, with each field bound to its JSON key by @SerializedName and
 * exposed through a getter and setter pair that holds no logic. Gson fills it through the
 * no-argument constructor, while the twelve-argument constructor builds an entry directly in
 * declared field order. Ids, message text and both timestamps stay raw strings, so callers do any
 * parsing or formatting.
 */
package com.calvefen.whatyoulost.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatModelData {

    @SerializedName("iClaimId")
    @Expose
    private String iClaimId;
    @SerializedName("iUserId")
    @Expose
    private String iUserId;
    @SerializedName("nMessage")
    @Expose
    private String nMessage;
    @SerializedName("dMessageOn")
    @Expose
    private String dMessageOn;
    /**
     * Typed as Object, so Gson stores whatever the JSON holds: a String, a Double for any number,
     * a Boolean, a map for an object, or a list for an array. Check the runtime type before
     * casting.
     */
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("Result")
    @Expose
    private Object result;
    /**
     * A boxed Boolean is null when the key is missing, so unboxing it into a boolean throws
     * NullPointerException. The same applies to bIsMeetingSchedule and id.
     */
    @SerializedName("Checkuserchat")
    @Expose
    private Boolean checkuserchat;
    @SerializedName("bIsMeetingSchedule")
    @Expose
    private Boolean bIsMeetingSchedule;
    @SerializedName("dMeetingScheduleOn")
    @Expose
    private String dMeetingScheduleOn;
    @SerializedName("data")
    @Expose
    private Object data;
    /**
     * A JSON number such as 42 binds as an Integer, but a fractional value such as 4.5 makes Gson
     * fail the parse.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Declared as Object, unlike the String vName in ChatWindowModel, so a plain name becomes
     * usable only after an instanceof String check.
     */
    @SerializedName("vName")
    @Expose
    private Object vName;

    public ChatModelData() {
    }

    /**
     * Copies each argument straight into its field without validation, and null is accepted for
     * every one.
     */
    public ChatModelData(String iClaimId, String iUserId, String nMessage, String dMessageOn, Object action, Object result, Boolean checkuserchat, Boolean bIsMeetingSchedule, String dMeetingScheduleOn, Object data, Integer id, Object vName) {
        this.iClaimId = iClaimId;
        this.iUserId = iUserId;
        this.nMessage = nMessage;
        this.dMessageOn = dMessageOn;
        this.action = action;
        this.result = result;
        this.checkuserchat = checkuserchat;
        this.bIsMeetingSchedule = bIsMeetingSchedule;
        this.dMeetingScheduleOn = dMeetingScheduleOn;
        this.data = data;
        this.id = id;
        this.vName = vName;
    }

    public String getIClaimId() {
        return iClaimId;
    }

    public void setIClaimId(String iClaimId) {
        this.iClaimId = iClaimId;
    }

    public String getIUserId() {
        return iUserId;
    }

    public void setIUserId(String iUserId) {
        this.iUserId = iUserId;
    }

    public String getNMessage() {
        return nMessage;
    }

    public void setNMessage(String nMessage) {
        this.nMessage = nMessage;
    }

    public String getDMessageOn() {
        return dMessageOn;
    }

    public void setDMessageOn(String dMessageOn) {
        this.dMessageOn = dMessageOn;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Boolean getCheckuserchat() {
        return checkuserchat;
    }

    public void setCheckuserchat(Boolean checkuserchat) {
        this.checkuserchat = checkuserchat;
    }

    public Boolean getBIsMeetingSchedule() {
        return bIsMeetingSchedule;
    }

    public void setBIsMeetingSchedule(Boolean bIsMeetingSchedule) {
        this.bIsMeetingSchedule = bIsMeetingSchedule;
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getVName() {
        return vName;
    }

    public void setVName(Object vName) {
        this.vName = vName;
    }

}
