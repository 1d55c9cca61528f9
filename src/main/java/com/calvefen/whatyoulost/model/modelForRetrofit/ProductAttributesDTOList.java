/*
 * One attribute value for a new product, used as an element of "ProductAttributesDTO_List" in
 * RetrofitMain and RetrofitMainFound.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductAttributesDTOList {

    /**
     * Integer, unlike the String id in ChangeAttributeList, so Gson writes a bare number: 7
     * serializes as "iAttributeID":7, not "7".
     */
    @SerializedName("iAttributeID")
    @Expose
    private Integer iAttributeID;
    @SerializedName("vValue")
    @Expose
    private String vValue;

    public ProductAttributesDTOList(Integer iAttributeID, String vValue) {
        this.iAttributeID = iAttributeID;
        this.vValue = vValue;
    }

    public ProductAttributesDTOList() {
    }

    public Integer getIAttributeID() {
        return iAttributeID;
    }

    public void setIAttributeID(Integer iAttributeID) {
        this.iAttributeID = iAttributeID;
    }

    public String getVValue() {
        return vValue;
    }

    public void setVValue(String vValue) {
        this.vValue = vValue;
    }

}
