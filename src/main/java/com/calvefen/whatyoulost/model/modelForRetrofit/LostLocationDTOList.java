/*
 * One location entry, sent as {"vLocation": "..."} and used as an element of the
 * "LostLocationDTO_List" array in both RetrofitMain and RetrofitMainFound.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LostLocationDTOList {

    @SerializedName("vLocation")
    @Expose
    private String vLocation;

    public LostLocationDTOList(String vLocation) {
        this.vLocation = vLocation;
    }

    public LostLocationDTOList() {
    }

    public String getVLocation() {
        return vLocation;
    }

    public void setVLocation(String vLocation) {
        this.vLocation = vLocation;
    }


}
