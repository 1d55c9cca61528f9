/*
 * Binds the response's "data" key to a StateList through Gson, alongside the fields inherited from
 * MainModel; getData returns null when the key is absent.
 */
package com.calvefen.whatyoulost.model.stateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.MainModel;

public class StateModel extends MainModel {

    @SerializedName("data")
    @Expose
    private StateList data;

    public StateList getData() {
        return data;
    }

    public void setData(StateList data) {
        this.data = data;
    }

}
