/*
 * Gson maps the "State" and "District" keys of a PIN code lookup into two strings. Each stays null
 * when its key is absent, and the setters only replace the stored value.
 */
package com.calvefen.whatyoulost.model.stateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The state and district that Pincode/Pincode returns for a PIN code.
 */
public class StateList {

    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("District")
    @Expose
    private String district;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

}
