/*
 * Holds an order response parsed by Gson: order-level fields such as address, quantity, total and
 * payment status, plus a list of OrderTagList items under the "OrderTagList" key. Getters and
 * setters pass values straight through, so getOrderTagList returns the stored list itself, and
 * changes made to that list show up in the model. The list stays null when the JSON lacks the key,
 * so callers must check it before iterating.
 */
package com.calvefen.whatyoulost.model.stateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderTagModel {

    @SerializedName("iUserID")
    @Expose
    private Object iUserID;
    @SerializedName("CompleteAddress")
    @Expose
    private String completeAddress;
    @SerializedName("iAddressId")
    @Expose
    private Integer iAddressId;
    @SerializedName("iQuantity")
    @Expose
    private Integer iQuantity;
    /**
     * Parsed as an Integer, so the JSON value must be a whole number, unlike mPrice on each
     * OrderTagList, which is kept as a string.
     */
    @SerializedName("mTotalPrice")
    @Expose
    private Integer mTotalPrice;
    /**
     * The payment id is typed Object while its status is a String, so the id arrives as whatever
     * generic type Gson builds for the JSON value.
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
    @SerializedName("ITagId")
    @Expose
    private Object iTagId;
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("cCreatedDate")
    @Expose
    private String cCreatedDate;
    /**
     * TagOrderList and OrderTagList are different keys; only OrderTagList is parsed into typed
     * items.
     */
    @SerializedName("TagOrderList")
    @Expose
    private Object tagOrderList;
    /**
     * Gson replaces this null with a new list when the key is present, and an explicit JSON null
     * keeps the field null.
     */
    @SerializedName("OrderTagList")
    @Expose
    private List<OrderTagList> orderTagList = null;

    public Object getIUserID() {
        return iUserID;
    }

    public void setIUserID(Object iUserID) {
        this.iUserID = iUserID;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public Integer getIAddressId() {
        return iAddressId;
    }

    public void setIAddressId(Integer iAddressId) {
        this.iAddressId = iAddressId;
    }

    public Integer getIQuantity() {
        return iQuantity;
    }

    public void setIQuantity(Integer iQuantity) {
        this.iQuantity = iQuantity;
    }

    public Integer getMTotalPrice() {
        return mTotalPrice;
    }

    public void setMTotalPrice(Integer mTotalPrice) {
        this.mTotalPrice = mTotalPrice;
    }

    public Object getVRazorPaymentId() {
        return vRazorPaymentId;
    }

    public void setVRazorPaymentId(Object vRazorPaymentId) {
        this.vRazorPaymentId = vRazorPaymentId;
    }

    public String getVRazorPayStatus() {
        return vRazorPayStatus;
    }

    public void setVRazorPayStatus(String vRazorPayStatus) {
        this.vRazorPayStatus = vRazorPayStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getITagId() {
        return iTagId;
    }

    public void setITagId(Object iTagId) {
        this.iTagId = iTagId;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public String getCCreatedDate() {
        return cCreatedDate;
    }

    public void setCCreatedDate(String cCreatedDate) {
        this.cCreatedDate = cCreatedDate;
    }

    public Object getTagOrderList() {
        return tagOrderList;
    }

    public void setTagOrderList(Object tagOrderList) {
        this.tagOrderList = tagOrderList;
    }

    public List<OrderTagList> getOrderTagList() {
        return orderTagList;
    }

    public void setOrderTagList(List<OrderTagList> orderTagList) {
        this.orderTagList = orderTagList;
    }

}
