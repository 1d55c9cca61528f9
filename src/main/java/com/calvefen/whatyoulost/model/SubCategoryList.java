/*
 * Maps one attribute entry from JSON through Gson: an Integer id, attribute and category text, a
 * category id string, an attribute value string, and an attribute id typed Object. It can be built
 * empty for Gson or filled in one call through the six-argument constructor.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategoryList {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Attribute")
    @Expose
    private String attribute;
    @SerializedName("Category")
    @Expose
    private String category;
    /**
     * Typed Object, unlike iCategoryID, so Gson stores whatever the JSON holds here.
     * SubCategoryModel declares a field of the same name as a String.
     */
    @SerializedName("iAttributeID")
    @Expose
    private Object iAttributeID;
    @SerializedName("iCategoryID")
    @Expose
    private String iCategoryID;
    @SerializedName("AttributeValue")
    @Expose
    private String attributeValue;

    /**
     * No args constructor for use in serialization
     *
     */
    public SubCategoryList() {
    }

    /**
     * The parameters follow field order, with Attribute and Category assigned to the lowercase
     * fields attribute and category. super() only runs Object's constructor.
     */
    public SubCategoryList(Integer id, String Attribute, String Category, Object iAttributeID, String iCategoryID, String attributeValue) {
        super();
        this.id = id;
        this.attribute = Attribute;
        this.category = Category;
        this.iAttributeID = iAttributeID;
        this.iCategoryID = iCategoryID;
        this.attributeValue = attributeValue;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String Attribute) {
        this.attribute = Attribute;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String Category) {
        this.category = Category;
    }

    public Object getIAttributeID() {
        return iAttributeID;
    }

    public void setIAttributeID(Object iAttributeID) {
        this.iAttributeID = iAttributeID;
    }

    public String getICategoryID() {
        return iCategoryID;
    }

    public void setICategoryID(String iCategoryID) {
        this.iCategoryID = iCategoryID;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
