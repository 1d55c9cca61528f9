/*
 * Holds one testimonial entry as decoded by Gson, with plain accessors and no checks; missing keys
 * leave fields null.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestimonialsList {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("vMessage")
    @Expose
    private String vMessage;
    @SerializedName("Action")
    @Expose
    private Object action;
    /**
     * Kept as Object, so a numeric JSON id arrives as a Double, for example 7 as 7.0, and callers
     * must cast it.
     */
    @SerializedName("iUserID")
    @Expose
    private Object iUserID;
    @SerializedName("UserBy")
    @Expose
    private String userBy;
    /**
     * Also a raw Object: a date sent as a string stays a String and is not parsed into a date
     * type.
     */
    @SerializedName("dCreatedOn")
    @Expose
    private Object dCreatedOn;

    /**
     * Boxed Integer, so an absent or null "ID" key gives null here.
     */
    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getVMessage() {
        return vMessage;
    }

    public void setVMessage(String vMessage) {
        this.vMessage = vMessage;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getIUserID() {
        return iUserID;
    }

    public void setIUserID(Object iUserID) {
        this.iUserID = iUserID;
    }

    public String getUserBy() {
        return userBy;
    }

    public void setUserBy(String userBy) {
        this.userBy = userBy;
    }

    public Object getDCreatedOn() {
        return dCreatedOn;
    }

    public void setDCreatedOn(Object dCreatedOn) {
        this.dCreatedOn = dCreatedOn;
    }

}
