/*
 * Holds a user id and a record id as strings that Gson reads or writes under the keys "iUserID"
 * and "Id".
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationIsReadInput {

    @SerializedName("iUserID")
    @Expose
    private String iUserID;
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * Sets both values in one call. The empty constructor below leaves both null until the setters
     * run, and by default Gson leaves out null fields when serializing.
     */
    public NotificationIsReadInput(String iUserID, String id) {
        this.iUserID = iUserID;
        this.id = id;
    }

    public NotificationIsReadInput() {

    }

    public String getIUserID() {
        return iUserID;
    }

    public void setIUserID(String iUserID) {
        this.iUserID = iUserID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
