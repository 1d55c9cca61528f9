/*
 * Maps one named entry from JSON through Gson: an Integer id, a string name and attribute id, and
 * the nested SubCategoryList items that Gson reads from the "_bindAttribute" key.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("vName")
    @Expose
    private String vName;
    /**
     * A String here, while SubCategoryList declares its iAttributeID as Object.
     */
    @SerializedName("iAttributeID")
    @Expose
    private String iAttributeID;
    /**
     * Null until Gson sets it, and still null when "_bindAttribute" is missing, so callers
     * iterating it must check for null first.
     */
    @SerializedName("_bindAttribute")
    @Expose
    private List<SubCategoryList> bindAttribute = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getIAttributeID() {
        return iAttributeID;
    }

    public void setIAttributeID(String iAttributeID) {
        this.iAttributeID = iAttributeID;
    }

    public List<SubCategoryList> getBindAttribute() {
        return bindAttribute;
    }

    public void setBindAttribute(List<SubCategoryList> bindAttribute) {
        this.bindAttribute = bindAttribute;
    }

}
