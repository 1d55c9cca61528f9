/*
 * Holds one ordered tag as parsed from JSON by Gson. Each field is bound to its JSON key by
 * @SerializedName and exposed through plain getters and setters that do no validation.
 * OrderTagModel holds a list of these under its "OrderTagList" key. Price and creation date stay
 * as the strings the JSON carries, so any arithmetic or date handling happens in the caller.
 */
package com.calvefen.whatyoulost.model.stateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderTagList {

    /**
     * ID, ITagId and ISizeId are three separate keys, each parsed as an Integer and left null when
     * absent.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("ITagId")
    @Expose
    private Integer iTagId;
    @SerializedName("ISizeId")
    @Expose
    private Integer iSizeId;
    /**
     * The Java name drops the underscore of the JSON key vQRA_Code; the annotation, not the field
     * name, decides which key is read.
     */
    @SerializedName("vQRA_Code")
    @Expose
    private String vQRACode;
    @SerializedName("mPrice")
    @Expose
    private String mPrice;
    @SerializedName("dCreatedOn")
    @Expose
    private String dCreatedOn;
    @SerializedName("bisAssign")
    @Expose
    private Boolean bisAssign;
    @SerializedName("vName")
    @Expose
    private String vName;
    @SerializedName("vOrderNumber")
    @Expose
    private String vOrderNumber;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("TagSize")
    @Expose
    private String tagSize;
    /**
     * Kept as a raw Object even though OrderTagModel types the same key as a list, so nested
     * content here is left in Gson's generic structure.
     */
    @SerializedName("OrderTagList")
    @Expose
    private Object orderTagList;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public Integer getITagId() {
        return iTagId;
    }

    public void setITagId(Integer iTagId) {
        this.iTagId = iTagId;
    }

    public Integer getISizeId() {
        return iSizeId;
    }

    public void setISizeId(Integer iSizeId) {
        this.iSizeId = iSizeId;
    }

    public String getVQRACode() {
        return vQRACode;
    }

    public void setVQRACode(String vQRACode) {
        this.vQRACode = vQRACode;
    }

    public String getMPrice() {
        return mPrice;
    }

    public void setMPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getDCreatedOn() {
        return dCreatedOn;
    }

    public void setDCreatedOn(String dCreatedOn) {
        this.dCreatedOn = dCreatedOn;
    }

    public Boolean getBisAssign() {
        return bisAssign;
    }

    public void setBisAssign(Boolean bisAssign) {
        this.bisAssign = bisAssign;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getVOrderNumber() {
        return vOrderNumber;
    }

    public void setVOrderNumber(String vOrderNumber) {
        this.vOrderNumber = vOrderNumber;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTagSize() {
        return tagSize;
    }

    public void setTagSize(String tagSize) {
        this.tagSize = tagSize;
    }

    public Object getOrderTagList() {
        return orderTagList;
    }

    public void setOrderTagList(Object orderTagList) {
        this.orderTagList = orderTagList;
    }

}
