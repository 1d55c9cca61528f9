/*
 * Holds one tag category entry that Gson parses from the server's JSON, using the @SerializedName
 * keys for the wire fields, together with selection state that the app sets on the same object.
 * The server fields include price, quantity, an image list and a list of TagSizeList size options,
 * and several keys arrive untyped as Object. The selected item, selected id, selected quantity,
 * and the quantity and size positions sit beside them with defaults of empty string or zero. One
 * instance therefore carries both what the server sent and what the user picked.
 */
package com.calvefen.whatyoulost.model.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.ProductImage;

import java.util.List;

public class TagList {

    /**
     * Keys typed as Object take whatever JSON shape arrives. Gson gives a LinkedTreeMap for an
     * object, an ArrayList for an array, a String, a Boolean, or a Double for any number, so a
     * value of 3 reads back as 3.0 and needs a cast before use.
     */
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("iCategoryTagID")
    @Expose
    private Integer iCategoryTagID;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("IsMultiple")
    @Expose
    private Integer isMultiple;
    @SerializedName("mPrice")
    @Expose
    private Integer mPrice;
    @SerializedName("vRemarks")
    @Expose
    private String vRemarks;
    @SerializedName("ActionBy")
    @Expose
    private Object actionBy;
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
    @SerializedName("tagList")
    @Expose
    private Object tagList;
    @SerializedName("data")
    @Expose
    private Object data;
    /**
     * Stays null when the TagImage key is missing or null, so callers must check before iterating;
     * an empty JSON array gives an empty list instead.
     */
    @SerializedName("TagImage")
    @Expose
    private List<ProductImage> tagImage = null;
    @SerializedName("TagSizes")
    @Expose
    private Object tagSizes;
    /**
     * Each element is parsed as a TagSizeList; the field is null when the key is absent or null.
     */
    @SerializedName("TagSizeList")
    @Expose
    private List<TagSizeList> tagSizeList = null;

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("vName")
    @Expose
    private String vName;

    public String getselectedItem() {
        return selectedItem;
    }

    public void setselectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    private String selectedItem="";

    public Integer getselectedId() {
        return selectedId;
    }

    public void setselectedId(Integer selectedId) {
        this.selectedId = selectedId;
    }

    private Integer selectedId=0;

    private Integer selectedQuantity=0;

    /**
     * qtyPosition and sizePosition are public, so code can change them directly as well as through
     * their setters; both paths write the same field, and both start at 0.
     */
    public Integer qtyPosition=0;

    public Integer getSizePosition() {
        return sizePosition;
    }

    public void setSizePosition(Integer sizePosition) {
        this.sizePosition = sizePosition;
    }

    public Integer sizePosition=0;

    public Integer getQtyPosition() {
        return qtyPosition;
    }

    public void setQtyPosition(Integer qtyPosition) {
        this.qtyPosition = qtyPosition;
    }

    public Integer getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(Integer selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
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

    public List<ProductImage> getTagImage() {
        return tagImage;
    }

    public void setTagImage(List<ProductImage> tagImage) {
        this.tagImage = tagImage;
    }

    public Object getTagSizes() {
        return tagSizes;
    }

    public void setTagSizes(Object tagSizes) {
        this.tagSizes = tagSizes;
    }

    public List<TagSizeList> getTagSizeList() {
        return tagSizeList;
    }

    public void setTagSizeList(List<TagSizeList> tagSizeList) {
        this.tagSizeList = tagSizeList;
    }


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
