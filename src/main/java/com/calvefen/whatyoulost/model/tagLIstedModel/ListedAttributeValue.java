/*
 * Holds one attribute name and value pair of a listed product as Gson reads it from JSON, nested
 * in the attribute list of ListedData.
 */
package com.calvefen.whatyoulost.model.tagLIstedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListedAttributeValue {
    @SerializedName("AttributeName")
    @Expose
    private String attributeName;
    /**
     * iAttributeID is a String, and Gson's String adapter also accepts a JSON number, turning 7
     * into "7".
     */
    @SerializedName("iAttributeID")
    @Expose
    private String iAttributeID;
    /**
     * Id and iProductID are untyped, so a numeric id arrives as a Double, with 7 becoming 7.0, and
     * a JSON null stays null.
     */
    @SerializedName("Id")
    @Expose
    private Object id;
    @SerializedName("iProductID")
    @Expose
    private Object iProductID;
    @SerializedName("AttributeValue")
    @Expose
    private String attributeValue;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getIAttributeID() {
        return iAttributeID;
    }

    public void setIAttributeID(String iAttributeID) {
        this.iAttributeID = iAttributeID;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getIProductID() {
        return iProductID;
    }

    public void setIProductID(Object iProductID) {
        this.iProductID = iProductID;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

}
