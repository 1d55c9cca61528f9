/*
 * Models one lost-or-found case record that Gson fills from JSON and that moves between Android
 * components as a Parcelable. Gson maps each field through its SerializedName, and the no-argument
 * constructor plus the setters cover the empty and hand-built cases. For parceling, writeToParcel
 * emits 22 values in a fixed sequence and the protected Parcel constructor reads them back in that
 * same sequence, with CREATOR as the entry point the platform calls. Several fields are declared
 * as Object, so their runtime type depends on the incoming JSON rather than on this class.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Field declarations are split around CREATOR, with iD first and the rest after it. Declaration
 * order affects neither Gson nor the parcel, whose order is set only by writeToParcel and the
 * Parcel constructor.
 */
public class MyLostnFound implements Parcelable
{

    /**
     * Bound to the JSON key ID; it is the first value written to and read from the parcel.
     */
    @SerializedName("ID")
    @Expose
    private String iD;

    /**
     * Rebuilds an instance by reading 22 values in the order writeToParcel writes them, from iD
     * through searchCaseList. Each String, Integer and Boolean read is cast to the field's type.
     * If a field is added, removed or moved on only one side, later casts throw ClassCastException
     * or values silently land in the wrong fields.
     */
    protected MyLostnFound(Parcel in) {
        this.iD = ((String) in.readValue((String.class.getClassLoader())));
        this.caseCode = ((String) in.readValue((String.class.getClassLoader())));
        this.caseType = ((String) in.readValue((String.class.getClassLoader())));
        // Each Object field comes back as whatever type writeValue
        // stored, so callers still have to check its real type.
        this.dLostFromDate = in.readValue((Object.class.getClassLoader()));
        this.dLostToDate = in.readValue((Object.class.getClassLoader()));
        this.dFoundOn = in.readValue((Object.class.getClassLoader()));
        this.iProductID = ((String) in.readValue((String.class.getClassLoader())));
        this.category = ((String) in.readValue((String.class.getClassLoader())));
        this.productDescription = in.readValue((Object.class.getClassLoader()));
        this.productImage = in.readValue((Object.class.getClassLoader()));
        this.caseDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.caseCreatedOn = ((String) in.readValue((String.class.getClassLoader())));
        this.vStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.vStatusRemarks = ((String) in.readValue((String.class.getClassLoader())));
        this.caseByUser = ((String) in.readValue((String.class.getClassLoader())));
        this.userRole = ((String) in.readValue((String.class.getClassLoader())));
        this.vStatusType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.bisChatApproved = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.iClaimId = in.readValue((Object.class.getClassLoader()));
        this.scheduleStatus = in.readValue((Object.class.getClassLoader()));
        this.dMeetingScheduleOn = ((String) in.readValue((String.class.getClassLoader())));
        this.searchCaseList = in.readValue((Object.class.getClassLoader()));
    }

    /**
     *
     * @return
     * The iD
     */
    public String getID() {
        return iD;
    }

    /**
     *
     * @param iD
     * The ID
     */
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * Parcel looks up this public static field by name to rebuild MyLostnFound objects, so its
     * name and modifiers must stay as they are.
     */
    public final static Parcelable.Creator<MyLostnFound> CREATOR = new Creator<MyLostnFound>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MyLostnFound createFromParcel(Parcel in) {
            return new MyLostnFound(in);
        }

        // Gives Parcel a typed array of the requested size when it unpacks an array of these
        // objects.
        public MyLostnFound[] newArray(int size) {
            return (new MyLostnFound[size]);
        }

    }
            /**
             * This semicolon ends the CREATOR field declaration that starts above.
             */
            ;

    @SerializedName("CaseCode")
    @Expose
    private String caseCode;
    @SerializedName("CaseType")
    @Expose
    private String caseType;
    /**
     * The three date fields are untyped, so a JSON string date stays a String and is not parsed
     * into any date type here.
     */
    @SerializedName("dLostFromDate")
    @Expose
    private Object dLostFromDate;
    @SerializedName("dLostToDate")
    @Expose
    private Object dLostToDate;
    @SerializedName("dFoundOn")
    @Expose
    private Object dFoundOn;
    @SerializedName("iProductID")
    @Expose
    private String iProductID;
    @SerializedName("Category")
    @Expose
    private String category;
    /**
     * productDescription and productImage are untyped too. A JSON object here arrives as a map and
     * an array as a list, so callers must check the type.
     */
    @SerializedName("ProductDescription")
    @Expose
    private Object productDescription;
    @SerializedName("ProductImage")
    @Expose
    private Object productImage;
    @SerializedName("CaseDescription")
    @Expose
    private String caseDescription;
    /**
     * CaseCreatedOn and dMeetingScheduleOn are plain Strings; this class does no date parsing, so
     * formatting and comparison are left to the caller.
     */
    @SerializedName("CaseCreatedOn")
    @Expose
    private String caseCreatedOn;
    @SerializedName("vStatus")
    @Expose
    private String vStatus;
    @SerializedName("vStatusRemarks")
    @Expose
    private String vStatusRemarks;
    @SerializedName("CaseByUser")
    @Expose
    private String caseByUser;
    @SerializedName("UserRole")
    @Expose
    private String userRole;
    /**
     * vStatusType and bisChatApproved are boxed, so a missing JSON value stays null and comes back
     * from the parcel as null. Unboxing the getter result into an int or boolean then throws
     * NullPointerException.
     */
    @SerializedName("vStatusType")
    @Expose
    private Integer vStatusType;
    @SerializedName("bisChatApproved")
    @Expose
    private Boolean bisChatApproved;
    /**
     * iClaimId, scheduleStatus and searchCaseList are also untyped; their values pass through Gson
     * and the parcel without any conversion by this class.
     */
    @SerializedName("iClaimId")
    @Expose
    private Object iClaimId;
    @SerializedName("ScheduleStatus")
    @Expose
    private Object scheduleStatus;
    @SerializedName("dMeetingScheduleOn")
    @Expose
    private String dMeetingScheduleOn;
    /**
     * searchCaseList is the last value in the parcel, so any new field must be added after it on
     * both the write and read sides.
     */
    @SerializedName("SearchCaseList")
    @Expose
    private Object searchCaseList;

    /**
     * Used by Gson and by callers that fill the object through setters; every field starts null,
     * because none has an initializer.
     */
    public MyLostnFound() {
    }

    /**
     *
     * @return
     * The caseCode
     */
    public String getCaseCode() {
        return caseCode;
    }

    /**
     *
     * @param caseCode
     * The CaseCode
     */
    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    /**
     *
     * @return
     * The caseType
     */
    public String getCaseType() {
        return caseType;
    }

    /**
     *
     * @param caseType
     * The CaseType
     */
    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    /**
     *
     * @return
     * The dLostFromDate
     */
    public Object getDLostFromDate() {
        return dLostFromDate;
    }

    /**
     *
     * @param dLostFromDate
     * The dLostFromDate
     */
    public void setDLostFromDate(Object dLostFromDate) {
        this.dLostFromDate = dLostFromDate;
    }

    /**
     *
     * @return
     * The dLostToDate
     */
    public Object getDLostToDate() {
        return dLostToDate;
    }

    /**
     *
     * @param dLostToDate
     * The dLostToDate
     */
    public void setDLostToDate(Object dLostToDate) {
        this.dLostToDate = dLostToDate;
    }

    /**
     *
     * @return
     * The dFoundOn
     */
    public Object getDFoundOn() {
        return dFoundOn;
    }

    /**
     *
     * @param dFoundOn
     * The dFoundOn
     */
    public void setDFoundOn(Object dFoundOn) {
        this.dFoundOn = dFoundOn;
    }

    /**
     *
     * @return
     * The iProductID
     */
    public String getIProductID() {
        return iProductID;
    }

    /**
     *
     * @param iProductID
     * The iProductID
     */
    public void setIProductID(String iProductID) {
        this.iProductID = iProductID;
    }

    /**
     *
     * @return
     * The category
     */
    public String getCategory() {
        return category;
    }

    /**
     *
     * @param category
     * The Category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     *
     * @return
     * The productDescription
     */
    public Object getProductDescription() {
        return productDescription;
    }

    /**
     *
     * @param productDescription
     * The ProductDescription
     */
    public void setProductDescription(Object productDescription) {
        this.productDescription = productDescription;
    }

    /**
     *
     * @return
     * The productImage
     */
    public Object getProductImage() {
        return productImage;
    }

    /**
     *
     * @param productImage
     * The ProductImage
     */
    public void setProductImage(Object productImage) {
        this.productImage = productImage;
    }

    /**
     *
     * @return
     * The caseDescription
     */
    public String getCaseDescription() {
        return caseDescription;
    }

    /**
     *
     * @param caseDescription
     * The CaseDescription
     */
    public void setCaseDescription(String caseDescription) {
        this.caseDescription = caseDescription;
    }

    /**
     *
     * @return
     * The caseCreatedOn
     */
    public String getCaseCreatedOn() {
        return caseCreatedOn;
    }

    /**
     *
     * @param caseCreatedOn
     * The CaseCreatedOn
     */
    public void setCaseCreatedOn(String caseCreatedOn) {
        this.caseCreatedOn = caseCreatedOn;
    }

    /**
     *
     * @return
     * The vStatus
     */
    public String getVStatus() {
        return vStatus;
    }

    /**
     *
     * @param vStatus
     * The vStatus
     */
    public void setVStatus(String vStatus) {
        this.vStatus = vStatus;
    }

    /**
     *
     * @return
     * The vStatusRemarks
     */
    public String getVStatusRemarks() {
        return vStatusRemarks;
    }

    /**
     *
     * @param vStatusRemarks
     * The vStatusRemarks
     */
    public void setVStatusRemarks(String vStatusRemarks) {
        this.vStatusRemarks = vStatusRemarks;
    }

    /**
     *
     * @return
     * The caseByUser
     */
    public String getCaseByUser() {
        return caseByUser;
    }

    /**
     *
     * @param caseByUser
     * The CaseByUser
     */
    public void setCaseByUser(String caseByUser) {
        this.caseByUser = caseByUser;
    }

    /**
     *
     * @return
     * The userRole
     */
    public String getUserRole() {
        return userRole;
    }

    /**
     *
     * @param userRole
     * The UserRole
     */
    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     *
     * @return
     * The vStatusType
     */
    public Integer getVStatusType() {
        return vStatusType;
    }

    /**
     *
     * @param vStatusType
     * The vStatusType
     */
    public void setVStatusType(Integer vStatusType) {
        this.vStatusType = vStatusType;
    }

    /**
     *
     * @return
     * The bisChatApproved
     */
    public Boolean getBisChatApproved() {
        // May return null rather than false when the response left out bisChatApproved.
        return bisChatApproved;
    }

    /**
     *
     * @param bisChatApproved
     * The bisChatApproved
     */
    public void setBisChatApproved(Boolean bisChatApproved) {
        this.bisChatApproved = bisChatApproved;
    }

    /**
     *
     * @return
     * The iClaimId
     */
    public Object getIClaimId() {
        return iClaimId;
    }

    /**
     *
     * @param iClaimId
     * The iClaimId
     */
    public void setIClaimId(Object iClaimId) {
        this.iClaimId = iClaimId;
    }

    /**
     *
     * @return
     * The scheduleStatus
     */
    public Object getScheduleStatus() {
        return scheduleStatus;
    }

    /**
     *
     * @param scheduleStatus
     * The ScheduleStatus
     */
    public void setScheduleStatus(Object scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    /**
     *
     * @return
     * The dMeetingScheduleOn
     */
    public String getDMeetingScheduleOn() {
        return dMeetingScheduleOn;
    }

    /**
     *
     * @param dMeetingScheduleOn
     * The dMeetingScheduleOn
     */
    public void setDMeetingScheduleOn(String dMeetingScheduleOn) {
        this.dMeetingScheduleOn = dMeetingScheduleOn;
    }

    /**
     *
     * @return
     * The searchCaseList
     */
    public Object getSearchCaseList() {
        return searchCaseList;
    }

    /**
     *
     * @param searchCaseList
     * The SearchCaseList
     */
    public void setSearchCaseList(Object searchCaseList) {
        this.searchCaseList = searchCaseList;
    }

    /**
     * Returns 0 because no field holds a file descriptor that the parcel would need to flag.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 22 fields in the fixed order the Parcel constructor reads them, and flags is not
     * used. writeValue tags each value with its runtime type, which is how the Object fields and
     * nulls are restored.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iD);
        dest.writeValue(caseCode);
        dest.writeValue(caseType);
        dest.writeValue(dLostFromDate);
        dest.writeValue(dLostToDate);
        dest.writeValue(dFoundOn);
        dest.writeValue(iProductID);
        dest.writeValue(category);
        dest.writeValue(productDescription);
        dest.writeValue(productImage);
        dest.writeValue(caseDescription);
        dest.writeValue(caseCreatedOn);
        dest.writeValue(vStatus);
        dest.writeValue(vStatusRemarks);
        dest.writeValue(caseByUser);
        dest.writeValue(userRole);
        dest.writeValue(vStatusType);
        dest.writeValue(bisChatApproved);
        dest.writeValue(iClaimId);
        dest.writeValue(scheduleStatus);
        dest.writeValue(dMeetingScheduleOn);
        dest.writeValue(searchCaseList);
    }

}
