/*
 * Describes one listed product, with its order number, tag id, price, tag size, purchase and
 * listing ids, description, images and attribute values, all read by Gson from the keys named on
 * each field. The tag, purchase and listing ids and the price are kept as Strings. The two lists
 * stay null unless the JSON supplies them.
 */
package com.calvefen.whatyoulost.model.tagLIstedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.ProductImage;

import java.util.List;

public class ListedData {

    /**
     * Untyped, so Gson stores a JSON number here as a Double and an object as a map; callers must
     * inspect the runtime type.
     */
    @SerializedName("iUserId")
    @Expose
    private Object iUserId;
    @SerializedName("vOrderNumber")
    @Expose
    private String vOrderNumber;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("vName")
    @Expose
    private String vName;
    @SerializedName("ITagId")
    @Expose
    private String iTagId;
    /**
     * Price is a String here, unlike the Integer mPrice in TagOrderList. Gson turns a JSON number
     * 250 into "250", so arithmetic needs an explicit parse, which fails on an empty or
     * non-numeric value.
     */
    @SerializedName("mPrice")
    @Expose
    private String mPrice;
    @SerializedName("TagSize")
    @Expose
    private String tagSize;
    @SerializedName("PurchaseTagId")
    @Expose
    private String purchaseTagId;
    @SerializedName("TbUserProductListingId")
    @Expose
    private String tbUserProductListingId;
    @SerializedName("vDescription")
    @Expose
    private String vDescription;
    /**
     * Both lists remain null when their keys are missing, because the initializers set null and
     * Gson leaves absent fields untouched.
     */
    @SerializedName("ProductImages")
    @Expose
    private List<ProductImage> productImages = null;
    /**
     * The key must match the JSON spelling exactly, because Gson matches names by exact string.
     */
    @SerializedName("Attribbute_Values")
    @Expose
    private List<ListedAttributeValue> attribbuteValues = null;

    public Object getIUserId() {
        return iUserId;
    }

    public void setIUserId(Object iUserId) {
        this.iUserId = iUserId;
    }

    public String getVOrderNumber() {
        return vOrderNumber;
    }

    public void setVOrderNumber(String vOrderNumber) {
        this.vOrderNumber = vOrderNumber;
    }

    public String getITagId() {
        return iTagId;
    }

    public void setITagId(String iTagId) {
        this.iTagId = iTagId;
    }

    public String getMPrice() {
        return mPrice;
    }

    public void setMPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getTagSize() {
        return tagSize;
    }

    public void setTagSize(String tagSize) {
        this.tagSize = tagSize;
    }

    public String getPurchaseTagId() {
        return purchaseTagId;
    }

    public void setPurchaseTagId(String purchaseTagId) {
        this.purchaseTagId = purchaseTagId;
    }

    public String getTbUserProductListingId() {
        return tbUserProductListingId;
    }

    public void setTbUserProductListingId(String tbUserProductListingId) {
        this.tbUserProductListingId = tbUserProductListingId;
    }

    public String getVDescription() {
        return vDescription;
    }

    public void setVDescription(String vDescription) {
        this.vDescription = vDescription;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<ProductImage> productImages) {
        this.productImages = productImages;
    }

    public List<ListedAttributeValue> getAttribbuteValues() {
        return attribbuteValues;
    }

    public void setAttribbuteValues(List<ListedAttributeValue> attribbuteValues) {
        this.attribbuteValues = attribbuteValues;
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
