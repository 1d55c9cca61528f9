package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a user record. It is neither Parcelable nor Serializable, so it cannot go into a
 * Bundle or Intent directly. Keys must match the server spelling exactly, including "Varified" and
 * "VarificationCode"; a mismatched key just leaves the field null with no error.
 */
public class LoginDetailList {
    /**
     * Boxed Boolean, null when the key is absent or null, so unboxing it without a check throws.
     */
    @SerializedName("bIsEmailVerified")
    @Expose
    private Boolean bIsEmailVerified;
    /**
     * Fields typed Object take any JSON type. Gson gives a String, a Double for any number, a
     * Boolean, a Map for an object or a List for an array, so check the type before casting.
     */
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("ActionBY")
    @Expose
    private Object actionBY;
    @SerializedName("iRoleID")
    @Expose
    private String iRoleID;
    @SerializedName("vRegistrationMode")
    @Expose
    private Object vRegistrationMode;
    @SerializedName("vRole")
    @Expose
    private String vRole;
    /**
     * This and "IsMobileNumberVarified" are two separate keys; each is filled on its own and
     * neither falls back to the other.
     */
    @SerializedName("bIsMobileNumberVarified")
    @Expose
    private Object bIsMobileNumberVarified;
    @SerializedName("IsMobileNumberVarified")
    @Expose
    private Object isMobileNumberVarified;
    @SerializedName("dVarifiedOn")
    @Expose
    private Object dVarifiedOn;
    @SerializedName("QRA_Count")
    @Expose
    private Object qRACount;
    @SerializedName("ParentID")
    @Expose
    private Object parentID;
    @SerializedName("ParentName")
    @Expose
    private Object parentName;
    @SerializedName("vImagePath")
    @Expose
    private Object vImagePath;
    @SerializedName("vLocation")
    @Expose
    private Object vLocation;
    @SerializedName("GetUserlist")
    @Expose
    private Object getUserlist;
    /**
     * Integer here, unlike the String ids elsewhere. Gson accepts a numeric string for it, but a
     * fractional value fails the whole parse.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("vName")
    @Expose
    private String vName;
    /**
     * The JSON key is "vLastname" with a lowercase n, unlike the field and accessor names.
     */
    @SerializedName("vLastname")
    @Expose
    private String vLastName;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Password")
    @Expose
    private Object password;
    @SerializedName("vGender")
    @Expose
    private Object vGender;
    @SerializedName("dDateOfBirth")
    @Expose
    private Object dDateOfBirth;
    @SerializedName("VarificationCode")
    @Expose
    private Object varificationCode;
    @SerializedName("ConfirmPassword")
    @Expose
    private Object confirmPassword;

    /**
     * @return The bIsEmailVerified
     */
    public Boolean getbIsEmailVerified() {
        return bIsEmailVerified;
    }

    /**
     * @param bIsEmailVerified The bIsEmailVerified
     */
    public void setbIsEmailVerified(Boolean bIsEmailVerified) {
        this.bIsEmailVerified = bIsEmailVerified;
    }

    /**
     * @return The action
     */
    public Object getAction() {
        return action;
    }

    /**
     * @param action The Action
     */
    public void setAction(Object action) {
        this.action = action;
    }

    /**
     * @return The actionBY
     */
    public Object getActionBY() {
        return actionBY;
    }

    /**
     * @param actionBY The ActionBY
     */
    public void setActionBY(Object actionBY) {
        this.actionBY = actionBY;
    }

    /**
     * @return The iRoleID
     */
    public String getIRoleID() {
        return iRoleID;
    }

    /**
     * @param iRoleID The iRoleID
     */
    public void setIRoleID(String iRoleID) {
        this.iRoleID = iRoleID;
    }

    /**
     * @return The vRegistrationMode
     */
    public Object getVRegistrationMode() {
        return vRegistrationMode;
    }

    /**
     * @param vRegistrationMode The vRegistrationMode
     */
    public void setVRegistrationMode(Object vRegistrationMode) {
        this.vRegistrationMode = vRegistrationMode;
    }

    /**
     * @return The vRole
     */
    public String getVRole() {
        return vRole;
    }

    /**
     * @param vRole The vRole
     */
    public void setVRole(String vRole) {
        this.vRole = vRole;
    }

    /**
     * @return The bIsMobileNumberVarified
     */
    public Object getBIsMobileNumberVarified() {
        return bIsMobileNumberVarified;
    }

    /**
     * @param bIsMobileNumberVarified The bIsMobileNumberVarified
     */
    public void setBIsMobileNumberVarified(Object bIsMobileNumberVarified) {
        this.bIsMobileNumberVarified = bIsMobileNumberVarified;
    }

    /**
     * @return The isMobileNumberVarified
     */
    public Object getIsMobileNumberVarified() {
        return isMobileNumberVarified;
    }

    /**
     * @param isMobileNumberVarified The IsMobileNumberVarified
     */
    public void setIsMobileNumberVarified(Object isMobileNumberVarified) {
        this.isMobileNumberVarified = isMobileNumberVarified;
    }

    /**
     * @return The dVarifiedOn
     */
    public Object getDVarifiedOn() {
        return dVarifiedOn;
    }

    /**
     * @param dVarifiedOn The dVarifiedOn
     */
    public void setDVarifiedOn(Object dVarifiedOn) {
        this.dVarifiedOn = dVarifiedOn;
    }

    /**
     * @return The qRACount
     */
    public Object getQRACount() {
        return qRACount;
    }

    /**
     * @param qRACount The QRA_Count
     */
    public void setQRACount(Object qRACount) {
        this.qRACount = qRACount;
    }

    /**
     * @return The parentID
     */
    public Object getParentID() {
        return parentID;
    }

    /**
     * @param parentID The ParentID
     */
    public void setParentID(Object parentID) {
        this.parentID = parentID;
    }

    /**
     * @return The parentName
     */
    public Object getParentName() {
        return parentName;
    }

    /**
     * @param parentName The ParentName
     */
    public void setParentName(Object parentName) {
        this.parentName = parentName;
    }

    /**
     * @return The vImagePath
     */
    public Object getVImagePath() {
        return vImagePath;
    }

    /**
     * @param vImagePath The vImagePath
     */
    public void setVImagePath(Object vImagePath) {
        this.vImagePath = vImagePath;
    }

    /**
     * @return The vLocation
     */
    public Object getVLocation() {
        return vLocation;
    }

    /**
     * @param vLocation The vLocation
     */
    public void setVLocation(Object vLocation) {
        this.vLocation = vLocation;
    }

    /**
     * @return The getUserlist
     */
    public Object getGetUserlist() {
        return getUserlist;
    }

    /**
     * @param getUserlist The GetUserlist
     */
    public void setGetUserlist(Object getUserlist) {
        this.getUserlist = getUserlist;
    }

    /**
     * @return The iD
     */
    public Integer getID() {
        return iD;
    }

    /**
     * @param iD The ID
     */
    public void setID(Integer iD) {
        this.iD = iD;
    }

    /**
     * @return The vName
     */
    public String getVName() {
        return vName;
    }

    public void setVLastName(String vLastName) {
        this.vLastName = vLastName;
    }
    public String getVLastName() {
        return vLastName;
    }

    /**
     * @param vName The vName
     */
    public void setVName(String vName) {
        this.vName = vName;
    }

    /**
     * @return The emailID
     */
    public String getEmailID() {
        return emailID;
    }

    /**
     * @param emailID The EmailID
     */
    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    /**
     * @return The mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * @param mobileNo The MobileNo
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * @return The password
     */
    public Object getPassword() {
        return password;
    }

    /**
     * @param password The Password
     */
    public void setPassword(Object password) {
        this.password = password;
    }

    /**
     * @return The vGender
     */
    public Object getVGender() {
        return vGender;
    }

    /**
     * @param vGender The vGender
     */
    public void setVGender(Object vGender) {
        this.vGender = vGender;
    }

    /**
     * @return The dDateOfBirth
     */
    public Object getDDateOfBirth() {
        return dDateOfBirth;
    }

    /**
     * @param dDateOfBirth The dDateOfBirth
     */
    public void setDDateOfBirth(Object dDateOfBirth) {
        this.dDateOfBirth = dDateOfBirth;
    }

    /**
     * @return The varificationCode
     */
    public Object getVarificationCode() {
        return varificationCode;
    }

    /**
     * @param varificationCode The VarificationCode
     */
    public void setVarificationCode(Object varificationCode) {
        this.varificationCode = varificationCode;
    }

    /**
     * @return The confirmPassword
     */
    public Object getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * @param confirmPassword The ConfirmPassword
     */
    public void setConfirmPassword(Object confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

}
