/*
 * Gson body for the lost-case part of RetrofitMain, carrying the reporting user id and a free-text
 * description under "_InsertLostCaseDTO". It uses the same two keys as InsertFoundCaseDTO; only
 * the wrapping key differs.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertLostCaseDTO {

    @SerializedName("iUserID")
    @Expose
    private String iUserID;
    @SerializedName("vDescription")
    @Expose
    private String vDescription;

    /**
     * Either argument may be null, and a default Gson instance then leaves that key out of the
     * JSON.
     */
    public InsertLostCaseDTO(String iUserID, String vDescription) {
        this.iUserID = iUserID;
        this.vDescription = vDescription;
    }

    public InsertLostCaseDTO() {
    }

    public String getIUserID() {
        return iUserID;
    }

    public void setIUserID(String iUserID) {
        this.iUserID = iUserID;
    }

    public String getVDescription() {
        return vDescription;
    }

    public void setVDescription(String vDescription) {
        this.vDescription = vDescription;
    }

}
