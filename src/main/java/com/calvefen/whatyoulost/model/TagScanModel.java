/*
 * Carries a scan response of status, message and a product list, read from JSON by Gson and handed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same order of status, message, then data, or values land in the wrong fields.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TagScanModel implements Parcelable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ProductModelList> data = null;

    /**
     * A null list written by writeList reads back into the fresh empty list here, so data is never
     * null after unparcelling.
     */
    protected TagScanModel(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        data = new ArrayList<>();
        in.readList(data, ProductModelList.class.getClassLoader());
    }

    /**
     * Leaves every field null, including data.
     */
    public TagScanModel(){
        
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ProductModelList> getData() {
        return data;
    }

    public void setData(List<ProductModelList> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        // Each element goes through writeValue, so ProductModelList must be a type Parcel can
        // marshal or this throws.
        dest.writeList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagScanModel> CREATOR = new Creator<TagScanModel>() {
        @Override
        public TagScanModel createFromParcel(Parcel in) {
            return new TagScanModel(in);
        }

        @Override
        public TagScanModel[] newArray(int size) {
            return new TagScanModel[size];
        }
    };
}
