/*
 * Pairs a product id with an image path that Gson fills from "iProductID" and "vImagePath", and
 * passes the pair between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the two fields in the same order, and the platform rebuilds the object through
 * CREATOR.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductImage implements Parcelable {

    @SerializedName("iProductID")
    @Expose
    private Integer iProductID;
    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;

    /**
     * Reads the id first and the path second, mirroring writeToParcel. readValue carries a type
     * tag, so null values survive the round trip.
     */
    protected ProductImage(Parcel in) {
        iProductID = (Integer) in.readValue(Integer.class.getClassLoader());
        vImagePath = (String) in.readValue(String.class.getClassLoader());
    }

    public ProductImage() {
    }

    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel in) {
            return new ProductImage(in);
        }

        @Override
        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };

    public Integer getIProductID() {
        return iProductID;
    }

    public void setIProductID(Integer iProductID) {
        this.iProductID = iProductID;
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iProductID);
        dest.writeValue(vImagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
