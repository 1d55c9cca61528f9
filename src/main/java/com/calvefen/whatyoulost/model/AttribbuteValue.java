/*
 * Holds one attribute record that Gson fills from JSON, using each field's SerializedName as its
 * key, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same four fields in the same order. CREATOR lets the platform rebuild an
 * instance from a parcel, and the empty constructor gives Gson and callers a blank object to fill
 * through the setters.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttribbuteValue implements Parcelable {

    @SerializedName("AttributeName")
    @Expose
    private String attributeName;

    /**
     * Parcel finds this field by name when it rebuilds instances, so it must stay public, static
     * and named CREATOR.
     */
    public final static Parcelable.Creator<AttribbuteValue> CREATOR = new Parcelable.Creator<AttribbuteValue>() {


        public AttribbuteValue createFromParcel(Parcel in) {
            return new AttribbuteValue(in);
        }

        public AttribbuteValue[] newArray(int size) {
            return (new AttribbuteValue[size]);
        }

    };
    @SerializedName("iAttributeID")
    @Expose
    private String iAttributeID;
    /**
     * Typed as Object, so whatever JSON value arrives under Id stays in the form Gson picks for
     * it, and callers of getId must check its type.
     */
    @SerializedName("Id")
    @Expose
    private Object id;
    @SerializedName("AttributeValue")
    @Expose
    private String attributeValue;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering one side without
     * the other shifts later values into the wrong fields or makes their String casts fail.
     */
    protected AttribbuteValue(Parcel in) {
        this.attributeName = ((String) in.readValue((String.class.getClassLoader())));
        this.iAttributeID = ((String) in.readValue((String.class.getClassLoader())));
        this.id = in.readValue((Object.class.getClassLoader()));
        this.attributeValue = ((String) in.readValue((String.class.getClassLoader())));
    }

    public AttribbuteValue() {
    }

    /**
     * @return The attributeName
     */
    public String getAttributeName() {
        return attributeName;
    }

    /**
     * @param attributeName The AttributeName
     */
    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * @return The iAttributeID
     */
    public String getIAttributeID() {
        return iAttributeID;
    }

    /**
     * @param iAttributeID The iAttributeID
     */
    public void setIAttributeID(String iAttributeID) {
        this.iAttributeID = iAttributeID;
    }

    /**
     * @return The id
     */
    public Object getId() {
        return id;
    }

    /**
     * @param id The Id
     */
    public void setId(Object id) {
        this.id = id;
    }

    /**
     * @return The attributeValue
     */
    public String getAttributeValue() {
        return attributeValue;
    }

    /**
     * @param attributeValue The AttributeValue
     */
    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. writeValue stores a type tag with each value, which is what lets readValue
     * restore nulls and the untyped id.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributeName);
        dest.writeValue(iAttributeID);
        dest.writeValue(id);
        dest.writeValue(attributeValue);
    }

}
