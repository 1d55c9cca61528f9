/*
 * Carries a single user ID mapped to the iUserID JSON key, set either through the one-argument
 * constructor or through the setter after the empty one.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationInput {
    @SerializedName("iUserID")
    @Expose
    private String iUserID;

    public NotificationInput(String iUserID) {
        this.iUserID = iUserID;
    }

    public NotificationInput() {
    }


    /**
     * @return The iUserID
     */
    public String getIUserID() {
        return iUserID;
    }

    /**
     * @param iUserID The iUserID
     */
    public void setIUserID(String iUserID) {
        this.iUserID = iUserID;
    }

}
