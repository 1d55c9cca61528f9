/*
 * Holds one cart entry decoded by Gson from JSON, pairing a record and user with a tag category,
 * price, quantity and image path, plus many loosely typed fields kept as raw Object. It has only
 * getters and setters, so no field is checked or derived, and any key missing from the JSON leaves
 * its field null. A malformed value in a typed field, such as non-numeric text like "abc" in
 * Quantity, makes Gson reject the whole response rather than just this field.
 */
package com.calvefen.whatyoulost.model.cartModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartList {

    /**
     * Distinct from id below, which is read from the separate "Id" key; the two are never linked
     * here.
     */
    @SerializedName("RecordId")
    @Expose
    private Integer recordId;
    /**
     * A String field: Gson turns a JSON number into its text, so 42 is stored as "42", and
     * comparing it with an int id needs a conversion.
     */
    @SerializedName("iUserId")
    @Expose
    private String iUserId;
    /**
     * Like the other Object fields, this keeps the raw JSON: objects become maps, arrays become
     * lists and numbers become Double, so callers cast before use.
     */
    @SerializedName("TagSizes")
    @Expose
    private Object tagSizes;
    @SerializedName("CartList")
    @Expose
    private Object cartList;
    @SerializedName("ShippingAddress")
    @Expose
    private Object shippingAddress;
    @SerializedName("ShippingAddressesList")
    @Expose
    private Object shippingAddressesList;
    @SerializedName("iCategoryTagID")
    @Expose
    private Integer iCategoryTagID;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * An Integer, not a boolean, so a JSON true or false here fails the parse.
     */
    @SerializedName("IsMultiple")
    @Expose
    private Integer isMultiple;
    /**
     * Must be a whole number; 9.5 cannot be read into an Integer, and a missing price yields null.
     */
    @SerializedName("mPrice")
    @Expose
    private Integer mPrice;
    @SerializedName("vRemarks")
    @Expose
    private String vRemarks;
    @SerializedName("ActionBy")
    @Expose
    private Object actionBy;
    @SerializedName("Action")
    @Expose
    private Object action;
    /**
     * Null when absent, so unboxing it into an int, for example to total a line, throws
     * NullPointerException.
     */
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("TagDimension")
    @Expose
    private Object tagDimension;
    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;
    @SerializedName("tagData")
    @Expose
    private Object tagData;
    @SerializedName("TagCategoryList")
    @Expose
    private Object tagCategoryList;
    @SerializedName("tagList")
    @Expose
    private Object tagList;
    /**
     * A generic "data" key held as Object; whatever nesting it carries is left to the caller to
     * unpack.
     */
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("TagImage")
    @Expose
    private Object tagImage;
    @SerializedName("TagSizeList")
    @Expose
    private Object tagSizeList;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Set from "vName"; nothing here ties it to categoryName, which comes from its own key.
     */
    @SerializedName("vName")
    @Expose
    private String vName;

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getIUserId() {
        return iUserId;
    }

    public void setIUserId(String iUserId) {
        this.iUserId = iUserId;
    }

    public Object getCartList() {
        return cartList;
    }

    public void setCartList(Object cartList) {
        this.cartList = cartList;
    }

    public Object getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(Object shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public Object getShippingAddressesList() {
        return shippingAddressesList;
    }

    public void setShippingAddressesList(Object shippingAddressesList) {
        this.shippingAddressesList = shippingAddressesList;
    }

    public Integer getICategoryTagID() {
        return iCategoryTagID;
    }

    public void setICategoryTagID(Integer iCategoryTagID) {
        this.iCategoryTagID = iCategoryTagID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getIsMultiple() {
        return isMultiple;
    }

    public void setIsMultiple(Integer isMultiple) {
        this.isMultiple = isMultiple;
    }

    public Integer getMPrice() {
        return mPrice;
    }

    public void setMPrice(Integer mPrice) {
        this.mPrice = mPrice;
    }

    public String getVRemarks() {
        return vRemarks;
    }

    public void setVRemarks(String vRemarks) {
        this.vRemarks = vRemarks;
    }

    public Object getActionBy() {
        return actionBy;
    }

    public void setActionBy(Object actionBy) {
        this.actionBy = actionBy;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Object getTagDimension() {
        return tagDimension;
    }

    public void setTagDimension(Object tagDimension) {
        this.tagDimension = tagDimension;
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    public Object getTagData() {
        return tagData;
    }

    public void setTagData(Object tagData) {
        this.tagData = tagData;
    }

    public Object getTagCategoryList() {
        return tagCategoryList;
    }

    public void setTagCategoryList(Object tagCategoryList) {
        this.tagCategoryList = tagCategoryList;
    }

    public Object getTagList() {
        return tagList;
    }

    public void setTagList(Object tagList) {
        this.tagList = tagList;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getTagImage() {
        return tagImage;
    }

    public void setTagImage(Object tagImage) {
        this.tagImage = tagImage;
    }

    public Object getTagSizes() {
        return tagSizes;
    }

    public void setTagSizes(Object tagSizes) {
        this.tagSizes = tagSizes;
    }

    public Object getTagSizeList() {
        return tagSizeList;
    }

    public void setTagSizeList(Object tagSizeList) {
        this.tagSizeList = tagSizeList;
    }

    /**
     * Returns the "Id" value, not RecordId; each is a plain Integer copy of its own key.
     */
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

}
