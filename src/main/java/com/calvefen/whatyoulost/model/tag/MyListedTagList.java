/*
 * Carries one listed tag both as a Gson-parsed JSON record and as an Android Parcelable, so the
 * same instance can come from a response and then be written to a Parcel. Gson fills the fields
 * through @SerializedName using the public no-argument constructor. Parcel transport goes out
 * through writeToParcel and comes back through the protected Parcel constructor, reached via
 * CREATOR. Those two methods must handle the same fields in the same order, because Parcel values
 * carry no names and are read back strictly by position. MyListedTagModel holds a list of these
 * and parcels them as its items.
 */
package com.calvefen.whatyoulost.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyListedTagList implements Parcelable {

    @SerializedName("MobileNo")
    @Expose
    private Object mobileNo;
    @SerializedName("EmailID")
    @Expose
    private Object emailID;
    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;
    @SerializedName("CompleteAddress")
    @Expose
    private String completeAddress;
    @SerializedName("TagSize")
    @Expose
    private String tagSize;
    @SerializedName("TagId")
    @Expose
    private String tagId;
    @SerializedName("vOrderNumber")
    @Expose
    private String vOrderNumber;
    @SerializedName("ITagId")
    @Expose
    private Object iTagId;
    @SerializedName("vQRA_Code")
    @Expose
    private String vQRACode;
    @SerializedName("mPrice")
    @Expose
    private String mPrice;
    @SerializedName("dCreatedOn")
    @Expose
    private String dCreatedOn;
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("bisAssign")
    @Expose
    private Boolean bisAssign;
    @SerializedName("PurchaseTagList")
    @Expose
    private Object purchaseTagList;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("vName")
    @Expose
    private String vName;

    /**
     * Reads the sixteen values in exactly the order writeToParcel writes them. Adding a field
     * means adding it at the same position in both methods, or every later value lands in the
     * wrong field, and a cast fails with ClassCastException when a value is not of the expected
     * type.
     */
    protected MyListedTagList(Parcel in) {
        // readValue restores the type tag that writeValue wrote, so Object fields come back as the
        // same kind of value that was written, and a written null reads back as null.
        mobileNo = in.readValue(Object.class.getClassLoader());
        emailID = in.readValue(Object.class.getClassLoader());
        vImagePath = (String) in.readValue(String.class.getClassLoader());
        completeAddress = (String) in.readValue(String.class.getClassLoader());
        tagSize = (String) in.readValue(String.class.getClassLoader());
        tagId = (String) in.readValue(String.class.getClassLoader());
        vOrderNumber = (String) in.readValue(String.class.getClassLoader());
        iTagId = in.readValue(Object.class.getClassLoader());
        vQRACode = (String) in.readValue(String.class.getClassLoader());
        mPrice = (String) in.readValue(String.class.getClassLoader());
        dCreatedOn = (String) in.readValue(String.class.getClassLoader());
        action = in.readValue(Object.class.getClassLoader());
        // readValue on a written Boolean yields a boxed Boolean, and the cast keeps a null as null
        // rather than unboxing it.
        bisAssign = (Boolean) in.readValue(Boolean.class.getClassLoader());
        purchaseTagList = in.readValue(Object.class.getClassLoader());
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        vName = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this empty
     * one is what lets Gson and callers create an instance with all fields null.
     */
    public MyListedTagList() {

    }

    /**
     * Android finds this through the public static field named CREATOR when unparceling, so the
     * name and the static modifier must stay.
     */
    public static final Creator<MyListedTagList> CREATOR = new Creator<MyListedTagList>() {
        @Override
        public MyListedTagList createFromParcel(Parcel in) {
            return new MyListedTagList(in);
        }

        @Override
        public MyListedTagList[] newArray(int size) {
            // Returns an array with every slot null; nothing is read here.
            return new MyListedTagList[size];
        }
    };

    public Object getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(Object mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Object getEmailID() {
        return emailID;
    }

    public void setEmailID(Object emailID) {
        this.emailID = emailID;
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public String getTagSize() {
        return tagSize;
    }

    public void setTagSize(String tagSize) {
        this.tagSize = tagSize;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getVOrderNumber() {
        return vOrderNumber;
    }

    public void setVOrderNumber(String vOrderNumber) {
        this.vOrderNumber = vOrderNumber;
    }

    public Object getITagId() {
        return iTagId;
    }

    public void setITagId(Object iTagId) {
        this.iTagId = iTagId;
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

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Boolean getBisAssign() {
        return bisAssign;
    }

    public void setBisAssign(Boolean bisAssign) {
        this.bisAssign = bisAssign;
    }

    public Object getPurchaseTagList() {
        return purchaseTagList;
    }

    public void setPurchaseTagList(Object purchaseTagList) {
        this.purchaseTagList = purchaseTagList;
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

    /**
     * Writes the values in the order the Parcel constructor reads them, and flags is not
     * consulted. Object fields go through writeValue, so whatever is stored in them must be a type
     * Parcel can write, or writeValue throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mobileNo);
        dest.writeValue(emailID);
        dest.writeValue(vImagePath);
        dest.writeValue(completeAddress);
        dest.writeValue(tagSize);
        dest.writeValue(tagId);
        dest.writeValue(vOrderNumber);
        dest.writeValue(iTagId);
        dest.writeValue(vQRACode);
        dest.writeValue(mPrice);
        dest.writeValue(dCreatedOn);
        dest.writeValue(action);
        dest.writeValue(bisAssign);
        dest.writeValue(purchaseTagList);
        dest.writeValue(id);
        dest.writeValue(vName);
    }

    /**
     * Zero reports that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
