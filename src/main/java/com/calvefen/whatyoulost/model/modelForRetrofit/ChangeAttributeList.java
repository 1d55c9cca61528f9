/*
 * One attribute change, holding an attribute id and its new value, both sent as JSON strings. For
 * example, ("7", "red") serializes to {"iAttributeID":"7","vValue":"red"}.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeAttributeList {

    @SerializedName("iAttributeID")
    @Expose
    private String iAttributeID;
    @SerializedName("vValue")
    @Expose
    private String vValue;

    /**
     * Parameters run id first and value second, matching ProductAttributesDTOList; the assignment
     * order inside has no effect.
     */
    public ChangeAttributeList(String iAttributeID, String vValue) {
        this.vValue = vValue;
        this.iAttributeID = iAttributeID;
    }

    public ChangeAttributeList() {
    }

    public String getVValue() {
        return vValue;
    }

    public void setVValue(String vValue) {
        this.vValue = vValue;
    }

    public String getIAttributeID() {
        return iAttributeID;
    }

    public void setIAttributeID(String iAttributeID) {
        this.iAttributeID = iAttributeID;
    }
}
