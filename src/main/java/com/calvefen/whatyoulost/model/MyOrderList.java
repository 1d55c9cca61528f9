/*
 * Represents one order entry that Gson fills from JSON, with ten scalar fields and a nested list
 * of TagOrderList items, and passes it between Android components as a Parcelable. writeToParcel
 * writes the ten scalars first and the tag list last, and the Parcel constructor reads them back
 * in that same order. CREATOR hands that constructor to the platform. The no-argument constructor
 * leaves every field null, including the tag list.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.tag.TagOrderList;

import java.util.ArrayList;
import java.util.List;

public class MyOrderList implements Parcelable
{
    /**
     * Starts null after the no-argument constructor and stays null when the JSON has no
     * TagOrderList. After a parcel round trip it is never null, because the Parcel constructor
     * always creates a list.
     */
    @SerializedName("TagOrderList")
    @Expose
    private List<TagOrderList> tagOrderList = null;


    public MyOrderList() {
    }

    @SerializedName("iUserID")
    @Expose
    private Object iUserID;
    @SerializedName("CompleteAddress")
    @Expose
    private String completeAddress;
    @SerializedName("iAddressId")
    @Expose
    private Integer iAddressId;
    /**
     * iQuantity and mTotalPrice are boxed, so absent JSON values stay null. They hold whole
     * numbers only, so a fractional value in the JSON fails Gson's integer parsing.
     */
    @SerializedName("iQuantity")
    @Expose
    private Integer iQuantity;
    @SerializedName("mTotalPrice")
    @Expose
    private Integer mTotalPrice;
    /**
     * Untyped, so the incoming JSON value keeps whatever form Gson gives it, and the parcel
     * restores it with the type writeValue recorded.
     */
    @SerializedName("vRazor_Payment_Id")
    @Expose
    private Object vRazorPaymentId;
    @SerializedName("vRazorPay_Status")
    @Expose
    private String vRazorPayStatus;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("cCreatedDate")
    @Expose
    private String cCreatedDate;

    /**
     * Reads the ten scalar fields in writeToParcel's order and then the tag list. The list must
     * stay last on both sides, because every value is matched by position.
     */
    protected MyOrderList(Parcel in) {
        this.iUserID = in.readValue((Object.class.getClassLoader()));
        this.completeAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.iAddressId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.iQuantity = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.mTotalPrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.vRazorPaymentId = in.readValue((Object.class.getClassLoader()));
        this.vRazorPayStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.orderId = ((String) in.readValue((String.class.getClassLoader())));
        this.action = in.readValue((Object.class.getClassLoader()));
        this.cCreatedDate = ((String) in.readValue((String.class.getClassLoader())));
        // readList fills an existing list, so it needs one to add to
        this.tagOrderList = new ArrayList<>();
        // Elements are resolved with TagOrderList's class loader. A null list written by
        // writeToParcel comes back as an empty list, not as null.
        in.readList(this.tagOrderList, (TagOrderList.class.getClassLoader()));
    }

    /**
     *
     * @return
     * The iUserID
     */
    public Object getIUserID() {
        return iUserID;
    }

    /**
     *
     * @param iUserID
     * The iUserID
     */
    public void setIUserID(Object iUserID) {
        this.iUserID = iUserID;
    }

    /**
     *
     * @return
     * The completeAddress
     */
    public String getCompleteAddress() {
        return completeAddress;
    }

    /**
     *
     * @param completeAddress
     * The CompleteAddress
     */
    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    /**
     *
     * @return
     * The iAddressId
     */
    public Integer getIAddressId() {
        return iAddressId;
    }

    /**
     *
     * @param iAddressId
     * The iAddressId
     */
    public void setIAddressId(Integer iAddressId) {
        this.iAddressId = iAddressId;
    }

    /**
     *
     * @return
     * The iQuantity
     */
    public Integer getIQuantity() {
        return iQuantity;
    }

    /**
     *
     * @param iQuantity
     * The iQuantity
     */
    public void setIQuantity(Integer iQuantity) {
        this.iQuantity = iQuantity;
    }

    /**
     *
     * @return
     * The mTotalPrice
     */
    public Integer getMTotalPrice() {
        return mTotalPrice;
    }

    /**
     *
     * @param mTotalPrice
     * The mTotalPrice
     */
    public void setMTotalPrice(Integer mTotalPrice) {
        this.mTotalPrice = mTotalPrice;
    }

    /**
     *
     * @return
     * The vRazorPaymentId
     */
    public Object getVRazorPaymentId() {
        return vRazorPaymentId;
    }

    /**
     *
     * @param vRazorPaymentId
     * The vRazor_Payment_Id
     */
    public void setVRazorPaymentId(Object vRazorPaymentId) {
        this.vRazorPaymentId = vRazorPaymentId;
    }

    /**
     *
     * @return
     * The vRazorPayStatus
     */
    public String getVRazorPayStatus() {
        return vRazorPayStatus;
    }

    /**
     *
     * @param vRazorPayStatus
     * The vRazorPay_Status
     */
    public void setVRazorPayStatus(String vRazorPayStatus) {
        this.vRazorPayStatus = vRazorPayStatus;
    }

    /**
     *
     * @return
     * The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     *
     * @param orderId
     * The OrderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     *
     * @return
     * The action
     */
    public Object getAction() {
        return action;
    }

    /**
     *
     * @param action
     * The Action
     */
    public void setAction(Object action) {
        this.action = action;
    }

    /**
     *
     * @return
     * The cCreatedDate
     */
    public String getCCreatedDate() {
        return cCreatedDate;
    }

    /**
     *
     * @param cCreatedDate
     * The cCreatedDate
     */
    public void setCCreatedDate(String cCreatedDate) {
        this.cCreatedDate = cCreatedDate;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list show up in
     * this object.
     */
    public List<TagOrderList> getTagOrderList() {
        return tagOrderList;
    }

    public void setTagOrderList(List<TagOrderList> tagOrderList) {
        this.tagOrderList = tagOrderList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Values go out in the fixed order the Parcel constructor expects, and
     * writeList writes the element count before the elements.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iUserID);
        dest.writeValue(completeAddress);
        dest.writeValue(iAddressId);
        dest.writeValue(iQuantity);
        dest.writeValue(mTotalPrice);
        dest.writeValue(vRazorPaymentId);
        dest.writeValue(vRazorPayStatus);
        dest.writeValue(orderId);
        dest.writeValue(action);
        dest.writeValue(cCreatedDate);
        dest.writeList(tagOrderList);
    }

    /**
     * Parcel finds this field by name to rebuild MyOrderList objects, including the ones inside
     * MyOrderModel's order list, which is read with this class's loader.
     */
    public final static Parcelable.Creator<MyOrderList> CREATOR = new Creator<MyOrderList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MyOrderList createFromParcel(Parcel in) {
            return new MyOrderList(in);
        }

        public MyOrderList[] newArray(int size) {
            return (new MyOrderList[size]);
        }

    };

}
