/*
 * Carries one order entry for a tag, with price, quantity, total price, size, category and image
 * path, as Gson reads it from JSON, and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the ten fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The no-argument constructor serves Gson and
 * any code that fills the object through setters.
 */
package com.calvefen.whatyoulost.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagOrderList implements Parcelable {
    @SerializedName("TagSize")
    @Expose
    private String tagSize;
    @SerializedName("iOrderId")
    @Expose
    private String iOrderId;
    @SerializedName("ITagId")
    @Expose
    private Integer iTagId;
    @SerializedName("mPrice")
    @Expose
    private Integer mPrice;
    @SerializedName("bisAssign")
    @Expose
    private Integer bisAssign;
    @SerializedName("vName")
    @Expose
    private String vName;

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("totalPrice")
    @Expose
    private Integer totalPrice;
    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;

    /**
     * Reads the ten values in exactly the order writeToParcel wrote them. readValue returns
     * whatever type the stream holds next, so adding, dropping or moving a field on one side only
     * misaligns every later value and breaks the casts.
     */
    protected TagOrderList(Parcel in) {
        tagSize = (String) in.readValue(String.class.getClassLoader());
        iOrderId = (String) in.readValue(String.class.getClassLoader());
        iTagId = (Integer) in.readValue(Integer.class.getClassLoader());
        mPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        bisAssign = (Integer) in.readValue(Integer.class.getClassLoader());
        vName = (String) in.readValue(String.class.getClassLoader());
        categoryName = (String) in.readValue(String.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        vImagePath = (String) in.readValue(String.class.getClassLoader());
    }

    public TagOrderList() {

    }

    public String getTagSize() {
        return tagSize;
    }

    public void setTagSize(String tagSize) {
        this.tagSize = tagSize;
    }

    public String getIOrderId() {
        return iOrderId;
    }

    public void setIOrderId(String iOrderId) {
        this.iOrderId = iOrderId;
    }

    public Integer getITagId() {
        return iTagId;
    }

    public void setITagId(Integer iTagId) {
        this.iTagId = iTagId;
    }

    public Integer getMPrice() {
        return mPrice;
    }

    public void setMPrice(Integer mPrice) {
        this.mPrice = mPrice;
    }

    public Integer getBisAssign() {
        return bisAssign;
    }

    public void setBisAssign(Integer bisAssign) {
        this.bisAssign = bisAssign;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    /**
     * writeValue records a type marker before each value, so a null Integer such as an unset
     * quantity is written as null and read back as null rather than as 0, which a plain writeInt
     * call could not do.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tagSize);
        dest.writeValue(iOrderId);
        dest.writeValue(iTagId);
        dest.writeValue(mPrice);
        dest.writeValue(bisAssign);
        dest.writeValue(vName);
        dest.writeValue(categoryName);
        dest.writeValue(quantity);
        dest.writeValue(totalPrice);
        dest.writeValue(vImagePath);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     * createFromParcel hands the stream to the protected constructor, and newArray allocates
     * arrays of the type.
     */
    public static final Creator<TagOrderList> CREATOR = new Creator<TagOrderList>() {
        @Override
        public TagOrderList createFromParcel(Parcel in) {
            return new TagOrderList(in);
        }

        @Override
        public TagOrderList[] newArray(int size) {
            return new TagOrderList[size];
        }
    };
}
