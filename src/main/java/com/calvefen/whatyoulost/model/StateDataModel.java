/*
 * Extends MainModel with a list of StateDataList entries that Gson reads from the "data" key; the
 * list stays null if that key is absent.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateDataModel extends MainModel {

    @SerializedName("data")
    @Expose
    private List<StateDataList> data = null;

    public List<StateDataList> getData() {
        return data;
    }

    public void setData(List<StateDataList> data) {
        this.data = data;
    }

}
