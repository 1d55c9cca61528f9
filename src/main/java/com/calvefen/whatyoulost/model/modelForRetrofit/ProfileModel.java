package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.calvefen.whatyoulost.model.MainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of User/UpdateImage: the address of the stored profile image.
 */
public class ProfileModel extends MainModel {

    @SerializedName("Path")
    @Expose
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
