/*
 * Request body pairing a case id with the attribute changes to apply, serialized by Gson as
 * {"iCaseId": ..., "attributeList": [...]} with one ChangeAttributeList per element.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeAttributeCaseId {

    @SerializedName("iCaseId")
    @Expose
    private String iCaseId;
    @SerializedName("attributeList")
    @Expose
    private List<ChangeAttributeList> attributeList = null;

    /**
     * Keeps the caller's list reference, so edits made to that list later still appear when the
     * body is serialized.
     */
    public ChangeAttributeCaseId(String iCaseId, List<ChangeAttributeList> attributeList) {
        this.iCaseId = iCaseId;
        this.attributeList = attributeList;
    }

    public ChangeAttributeCaseId() {
    }

    public String getICaseId() {
        return iCaseId;
    }

    public void setICaseId(String iCaseId) {
        this.iCaseId = iCaseId;
    }

    public List<ChangeAttributeList> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<ChangeAttributeList> attributeList) {
        this.attributeList = attributeList;
    }
}
