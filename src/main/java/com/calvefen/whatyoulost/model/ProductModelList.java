/*
 * Maps one product record from JSON through Gson and lets it travel between Android components as
 * a Parcelable. Most ids and flags arrive as strings, fields whose JSON shape varies are typed
 * Object, and the record nests lists of ProductImage and AttribbuteValue. writeToParcel writes the
 * fields in a fixed order that the Parcel constructor reads back step for step. That order is not
 * the declaration order, so adding or moving a field means changing both methods together.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductModelList implements Parcelable {

    /**
     * Bound to the uppercase JSON key "ID", unlike the prefixed keys around it; getID and setID
     * access it.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("vName")
    @Expose
    private String vName;
    @SerializedName("dMeetingScheduleOn")
    @Expose
    private String dMeetingScheduleOn;
    /**
     * Typed Object, like vCode, vLocation, vValue and message. Gson fills these with a map, list,
     * String, Double or Boolean depending on the JSON, and each value must be a type that
     * Parcel.writeValue accepts when the record is parcelled.
     */
    @SerializedName("vDescription")
    @Expose
    private Object vDescription;
    @SerializedName("iCategoryID")
    @Expose
    private String iCategoryID;
    @SerializedName("iCaseID")
    @Expose
    private String iCaseID;
    @SerializedName("vCode")
    @Expose
    private Object vCode;
    @SerializedName("iUserID")
    @Expose
    private String iUserID;
    /**
     * Held as a String like the ids above, so any test on it is a text comparison.
     */
    @SerializedName("bIsLost")
    @Expose
    private String bIsLost;
    @SerializedName("iProductID")
    @Expose
    private String iProductID;
    @SerializedName("vLocation")
    @Expose
    private Object vLocation;
    @SerializedName("vValue")
    @Expose
    private Object vValue;
    @SerializedName("StatusRemarks")
    @Expose
    private String statusRemarks;
    @SerializedName("iStatus")
    @Expose
    private String iStatus;
    @SerializedName("dLostFromDate")
    @Expose
    private String dLostFromDate;
    /**
     * Starts null and stays null after Gson parsing if the JSON lacks "ProductImages". Only the
     * Parcel constructor guarantees a non-null list.
     */
    @SerializedName("ProductImages")
    @Expose
    private List<ProductImage> productImages = null;
    @SerializedName("Attribbute_Values")
    @Expose
    private List<AttribbuteValue> attribbuteValues = null;
    @SerializedName("message")
    @Expose
    private Object message;
    /**
     * Boxed, so a missing "status" key leaves it null, and unboxing it directly would then throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public ProductModelList() {
    }

    /**
     * Rebuilds the record by reading in exactly the order writeToParcel wrote. Here
     * dMeetingScheduleOn comes after iCaseID, not after vName as in the field list. Any mismatch
     * shifts every later value into the wrong field or fails a cast.
     */
    protected ProductModelList(Parcel in) {
        iD = (String) in.readValue(String.class.getClassLoader());
        vName = (String) in.readValue(String.class.getClassLoader());
        vDescription = in.readValue(Object.class.getClassLoader());
        iCategoryID = (String) in.readValue(String.class.getClassLoader());
        iCaseID = (String) in.readValue(String.class.getClassLoader());
        dMeetingScheduleOn = (String) in.readValue(String.class.getClassLoader());
        vCode = in.readValue(Object.class.getClassLoader());
        iUserID = (String) in.readValue(String.class.getClassLoader());
        bIsLost = (String) in.readValue(String.class.getClassLoader());
        iProductID = (String) in.readValue(String.class.getClassLoader());
        vLocation = in.readValue(Object.class.getClassLoader());
        vValue = in.readValue(Object.class.getClassLoader());
        statusRemarks = (String) in.readValue(String.class.getClassLoader());
        iStatus = (String) in.readValue(String.class.getClassLoader());
        dLostFromDate = (String) in.readValue(String.class.getClassLoader());
        // Fresh lists are created before reading, so the result never holds null lists. A null
        // list written by writeList reads back as an empty one.
        productImages = new ArrayList<>();
        // The ProductImage class loader lets Parcel find that class's CREATOR when it unmarshals
        // each element.
        in.readList(productImages, ProductImage.class.getClassLoader());
        attribbuteValues = new ArrayList<>();
        in.readList(attribbuteValues, AttribbuteValue.class.getClassLoader());
        message = in.readValue(Object.class.getClassLoader());
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel to rebuild one
     * record and newArray to size arrays of them.
     */
    public static final Creator<ProductModelList> CREATOR = new Creator<ProductModelList>() {
        @Override
        public ProductModelList createFromParcel(Parcel in) {
            return new ProductModelList(in);
        }

        @Override
        public ProductModelList[] newArray(int size) {
            return new ProductModelList[size];
        }
    };

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getdMeetingScheduleOn() {
        return dMeetingScheduleOn;
    }

    public void setdMeetingScheduleOn(String dMeetingScheduleOn) {
        this.dMeetingScheduleOn = dMeetingScheduleOn;
    }

    public Object getVDescription() {
        return vDescription;
    }

    public void setVDescription(Object vDescription) {
        this.vDescription = vDescription;
    }


    public String getICategoryID() {
        return iCategoryID;
    }

    public void setICategoryID(String iCategoryID) {
        this.iCategoryID = iCategoryID;
    }

    public String getICaseID() {
        return iCaseID;
    }

    public void setICaseID(String iCaseID) {
        this.iCaseID = iCaseID;
    }

    public Object getVCode() {
        return vCode;
    }

    public void setVCode(Object vCode) {
        this.vCode = vCode;
    }

    public String getIUserID() {
        return iUserID;
    }

    public void setIUserID(String iUserID) {
        this.iUserID = iUserID;
    }

    public String getBIsLost() {
        return bIsLost;
    }

    public void setBIsLost(String bIsLost) {
        this.bIsLost = bIsLost;
    }

    public String getIProductID() {
        return iProductID;
    }

    public void setIProductID(String iProductID) {
        this.iProductID = iProductID;
    }

    public Object getVLocation() {
        return vLocation;
    }

    public void setVLocation(Object vLocation) {
        this.vLocation = vLocation;
    }

    public Object getVValue() {
        return vValue;
    }

    public void setVValue(Object vValue) {
        this.vValue = vValue;
    }

    public String getStatusRemarks() {
        return statusRemarks;
    }

    public void setStatusRemarks(String statusRemarks) {
        this.statusRemarks = statusRemarks;
    }

    public String getIStatus() {
        return iStatus;
    }

    public void setIStatus(String iStatus) {
        this.iStatus = iStatus;
    }

    public String getDLostFromDate() {
        return dLostFromDate;
    }

    public void setDLostFromDate(String dLostFromDate) {
        this.dLostFromDate = dLostFromDate;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * record.
     */
    public void setProductImages(List<ProductImage> productImages) {
        this.productImages = productImages;
    }

    public List<AttribbuteValue> getAttribbuteValues() {
        return attribbuteValues;
    }

    public void setAttribbuteValues(List<AttribbuteValue> attribbuteValues) {
        this.attribbuteValues = attribbuteValues;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Writes each field with writeValue, which tags its type so nulls and the Object fields
     * round-trip, and writes the two lists with writeList. The Parcel constructor depends on this
     * exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iD);
        dest.writeValue(vName);
        dest.writeValue(vDescription);
        dest.writeValue(iCategoryID);
        dest.writeValue(iCaseID);
        dest.writeValue(dMeetingScheduleOn);
        dest.writeValue(vCode);
        dest.writeValue(iUserID);
        dest.writeValue(bIsLost);
        dest.writeValue(iProductID);
        dest.writeValue(vLocation);
        dest.writeValue(vValue);
        dest.writeValue(statusRemarks);
        dest.writeValue(iStatus);
        dest.writeValue(dLostFromDate);
        dest.writeList(productImages);
        dest.writeList(attribbuteValues);
        dest.writeValue(message);
        dest.writeValue(status);
    }

    @Override
    public int describeContents() {
        // Zero means that no file descriptors are among the written contents.
        return 0;
    }
}
