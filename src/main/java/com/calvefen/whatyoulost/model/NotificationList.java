/*
 * Maps one notification entry from JSON through Gson: creation time and message text as strings,
 * numeric user and entry ids, read and notification flags as boxed Booleans, and an untyped data
 * payload. Every field is a boxed or object type, so a key missing from the JSON leaves that field
 * null rather than zero or false.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationList {

    @SerializedName("dCreatedOn")
    @Expose
    private String dCreatedOn;
    @SerializedName("vMessage")
    @Expose
    private String vMessage;
    @SerializedName("RedirectUrl")
    @Expose
    private String redirectUrl;
    @SerializedName("iUserid")
    @Expose
    private Integer iUserid;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("bisRead")
    @Expose
    private Boolean bisRead;
    @SerializedName("isNotification")
    @Expose
    private Boolean isNotification;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds, such as a map for
     * an object, a list for an array or a Double for a number. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("data")
    @Expose
    private Object data;

    public String getdCreatedOn() {
        return dCreatedOn;
    }

    public void setdCreatedOn(String dCreatedOn) {
        this.dCreatedOn = dCreatedOn;
    }

    public String getVMessage() {
        return vMessage;
    }

    public void setVMessage(String vMessage) {
        this.vMessage = vMessage;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public Integer getIUserid() {
        return iUserid;
    }

    public void setIUserid(Integer iUserid) {
        this.iUserid = iUserid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getBisRead() {
        return bisRead;
    }

    public void setBisRead(Boolean bisRead) {
        this.bisRead = bisRead;
    }

    public Boolean getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
