/*
 * Wraps a response's GetOrders array as a list of MyOrderList entries on top of MainModel. Only
 * that list is parceled: writeToParcel writes it, and the Parcel constructor reads it back into a
 * new list.
 */
package com.calvefen.whatyoulost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyOrderModel extends MainModel implements Parcelable
{
    @SerializedName("GetOrders")
    @Expose
    private List<MyOrderList> getOrders = null;

    public MyOrderModel() {
    }

    protected MyOrderModel(Parcel in) {
        // readList fills an existing list, so it needs one to add to
        this.getOrders = new ArrayList<>();
        in.readList(this.getOrders, (MyOrderList.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Nothing inherited from MainModel goes into the parcel, so a round trip carries only the
     * orders. A null list comes back as an empty list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(getOrders);
    }

    public final static Parcelable.Creator<MyOrderModel> CREATOR = new Creator<MyOrderModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MyOrderModel createFromParcel(Parcel in) {
            return new MyOrderModel(in);
        }

        public MyOrderModel[] newArray(int size) {
            return (new MyOrderModel[size]);
        }

    };

    public List<MyOrderList> getGetOrders() {
        return getOrders;
    }

    public void setGetOrders(List<MyOrderList> getOrders) {
        this.getOrders = getOrders;
    }
}
