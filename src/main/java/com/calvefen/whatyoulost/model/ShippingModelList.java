/*
 * Maps one shipping address from JSON through Gson and passes it between Android components as a
 * Parcelable. Names, phone numbers, pincode, address lines, city and state arrive as strings, the
 * id as an Integer, two flags as Booleans, and fields whose JSON shape varies as Object. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them, which here
 * matches the declaration order, so a new field must be added at the same place in all three.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingModelList implements Parcelable {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("iUserId")
    @Expose
    private String iUserId;
    @SerializedName("vBillingName")
    @Expose
    private String vBillingName;
    @SerializedName("vAlternateNumber")
    @Expose
    private String vAlternateNumber;
    @SerializedName("vAlternateNumber1")
    @Expose
    private String vAlternateNumber1;
    @SerializedName("vPincode")
    @Expose
    private String vPincode;
    @SerializedName("vBillingAddress")
    @Expose
    private String vBillingAddress;
    /**
     * The JSON key is spelled "vShppingAddress", and Gson matches only that exact spelling. The
     * value is typed Object, so it may be a map, list, String, Double, Boolean or null.
     */
    @SerializedName("vShppingAddress")
    @Expose
    private Object vShppingAddress;
    @SerializedName("vLocality_Town")
    @Expose
    private String vLocalityTown;
    @SerializedName("vCity")
    @Expose
    private String vCity;
    @SerializedName("vState")
    @Expose
    private String vState;
    /**
     * Boxed Boolean: a missing key leaves it null, and callers that unbox it must check for that
     * first.
     */
    @SerializedName("vAddressType")
    @Expose
    private Boolean vAddressType;
    @SerializedName("vLandmark")
    @Expose
    private String vLandmark;
    /**
     * Boxed like vAddressType, so it is null when the key is missing.
     */
    @SerializedName("bisDefault")
    @Expose
    private Boolean bisDefault;
    @SerializedName("dCreatedDate")
    @Expose
    private Object dCreatedDate;
    @SerializedName("bStatus")
    @Expose
    private Object bStatus;
    @SerializedName("Action")
    @Expose
    private Object action;
    /**
     * Shares its JSON key with the typed list in ShipingAddressModel but is declared Object here,
     * so any nested value stays in Gson's raw map and list form.
     */
    @SerializedName("ShippingAddressList")
    @Expose
    private Object shippingAddressList;
    @SerializedName("StateList")
    @Expose
    private Object stateList;

    /**
     * No-argument constructor for Gson and for callers that fill the fields through the setters.
     */
    public ShippingModelList() {

    }

    /**
     * Reads the nineteen values back in declaration order, the same order writeToParcel uses. A
     * skipped or swapped read misaligns every later field.
     */
    protected ShippingModelList(Parcel in) {
        // readValue returns whatever type was written, so the cast to Integer holds only while
        // writeToParcel writes this slot from the Integer id. A null id comes back as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        iUserId = (String) in.readValue(String.class.getClassLoader());
        vBillingName = (String) in.readValue(String.class.getClassLoader());
        vAlternateNumber = (String) in.readValue(String.class.getClassLoader());
        vAlternateNumber1 = (String) in.readValue(String.class.getClassLoader());
        vPincode = (String) in.readValue(String.class.getClassLoader());
        vBillingAddress = (String) in.readValue(String.class.getClassLoader());
        vShppingAddress = in.readValue(Object.class.getClassLoader());
        vLocalityTown = (String) in.readValue(String.class.getClassLoader());
        vCity = (String) in.readValue(String.class.getClassLoader());
        vState = (String) in.readValue(String.class.getClassLoader());
        vAddressType = (Boolean) in.readValue(Boolean.class.getClassLoader());
        vLandmark = (String) in.readValue(String.class.getClassLoader());
        bisDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The Object fields take no cast, because readValue rebuilds whatever type was written;
        // for example, a Gson map comes back as a HashMap.
        dCreatedDate = in.readValue(Object.class.getClassLoader());
        bStatus = in.readValue(Object.class.getClassLoader());
        action = in.readValue(Object.class.getClassLoader());
        shippingAddressList = in.readValue(Object.class.getClassLoader());
        stateList = in.readValue(Object.class.getClassLoader());
    }

    /**
     * Lets the platform rebuild one address from a Parcel through the protected constructor and
     * allocate arrays of addresses.
     */
    public static final Creator<ShippingModelList> CREATOR = new Creator<ShippingModelList>() {
        @Override
        public ShippingModelList createFromParcel(Parcel in) {
            return new ShippingModelList(in);
        }

        @Override
        public ShippingModelList[] newArray(int size) {
            return new ShippingModelList[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIUserId() {
        return iUserId;
    }

    public void setIUserId(String iUserId) {
        this.iUserId = iUserId;
    }

    public String getVBillingName() {
        return vBillingName;
    }

    public void setVBillingName(String vBillingName) {
        this.vBillingName = vBillingName;
    }

    public String getVAlternateNumber() {
        return vAlternateNumber;
    }

    public void setVAlternateNumber(String vAlternateNumber) {
        this.vAlternateNumber = vAlternateNumber;
    }

    public String getVAlternateNumber1() {
        return vAlternateNumber1;
    }

    public void setVAlternateNumber1(String vAlternateNumber1) {
        this.vAlternateNumber1 = vAlternateNumber1;
    }

    public String getVPincode() {
        return vPincode;
    }

    public void setVPincode(String vPincode) {
        this.vPincode = vPincode;
    }

    public String getVBillingAddress() {
        return vBillingAddress;
    }

    public void setVBillingAddress(String vBillingAddress) {
        this.vBillingAddress = vBillingAddress;
    }

    public Object getVShppingAddress() {
        return vShppingAddress;
    }

    /**
     * Accepts any object, but the value must be a type that Parcel.writeValue can write if the
     * address will be parcelled.
     */
    public void setVShppingAddress(Object vShppingAddress) {
        this.vShppingAddress = vShppingAddress;
    }

    public String getVLocalityTown() {
        return vLocalityTown;
    }

    public void setVLocalityTown(String vLocalityTown) {
        this.vLocalityTown = vLocalityTown;
    }

    public String getVCity() {
        return vCity;
    }

    public void setVCity(String vCity) {
        this.vCity = vCity;
    }

    public String getVState() {
        return vState;
    }

    public void setVState(String vState) {
        this.vState = vState;
    }

    public Boolean getVAddressType() {
        return vAddressType;
    }

    public void setVAddressType(Boolean vAddressType) {
        this.vAddressType = vAddressType;
    }

    public String getVLandmark() {
        return vLandmark;
    }

    public void setVLandmark(String vLandmark) {
        this.vLandmark = vLandmark;
    }

    public Boolean getBisDefault() {
        return bisDefault;
    }

    public void setBisDefault(Boolean bisDefault) {
        this.bisDefault = bisDefault;
    }

    public Object getDCreatedDate() {
        return dCreatedDate;
    }

    public void setDCreatedDate(Object dCreatedDate) {
        this.dCreatedDate = dCreatedDate;
    }

    public Object getBStatus() {
        return bStatus;
    }

    public void setBStatus(Object bStatus) {
        this.bStatus = bStatus;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getShippingAddressList() {
        return shippingAddressList;
    }

    public void setShippingAddressList(Object shippingAddressList) {
        this.shippingAddressList = shippingAddressList;
    }

    public Object getStateList() {
        return stateList;
    }

    public void setStateList(Object stateList) {
        this.stateList = stateList;
    }

    /**
     * Writes every field through writeValue, which records a type tag before each value so that
     * nulls and Object fields can be read back. The sequence must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(iUserId);
        dest.writeValue(vBillingName);
        dest.writeValue(vAlternateNumber);
        dest.writeValue(vAlternateNumber1);
        dest.writeValue(vPincode);
        dest.writeValue(vBillingAddress);
        dest.writeValue(vShppingAddress);
        dest.writeValue(vLocalityTown);
        dest.writeValue(vCity);
        dest.writeValue(vState);
        dest.writeValue(vAddressType);
        dest.writeValue(vLandmark);
        dest.writeValue(bisDefault);
        dest.writeValue(dCreatedDate);
        dest.writeValue(bStatus);
        dest.writeValue(action);
        dest.writeValue(shippingAddressList);
        dest.writeValue(stateList);
    }

    @Override
    public int describeContents() {
        // Zero means that no file descriptors are among the contents.
        return 0;
    }
}
