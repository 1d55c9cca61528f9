/*
 * Wraps a listed-tags response holding status, message and a list of MyListedTagList items. It is
 * parsed by Gson and is also written to and read from an Android Parcel. writeToParcel and the
 * Parcel constructor handle status, message and the list in the same order.
 */
package com.calvefen.whatyoulost.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyListedTagModel implements Parcelable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<MyListedTagList> data = null;

    public MyListedTagModel() {

    }

    protected MyListedTagModel(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so one must be created first
        data = new ArrayList<>();
        // Each element is rebuilt through MyListedTagList's CREATOR using this class loader, and a
        // list written as null reads back as empty, not null.
        in.readList(data, MyListedTagList.class.getClassLoader());
    }

    public static final Creator<MyListedTagModel> CREATOR = new Creator<MyListedTagModel>() {
        @Override
        public MyListedTagModel createFromParcel(Parcel in) {
            return new MyListedTagModel(in);
        }

        @Override
        public MyListedTagModel[] newArray(int size) {
            return new MyListedTagModel[size];
        }
    };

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

    public List<MyListedTagList> getData() {
        return data;
    }

    public void setData(List<MyListedTagList> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        // writeList writes each item with writeValue, so each MyListedTagList goes out as a
        // Parcelable that readList can rebuild.
        dest.writeList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
