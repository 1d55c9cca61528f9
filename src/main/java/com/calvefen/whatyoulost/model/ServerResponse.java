package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of User/ManageUser. On sign-up "Key" is the new user's key, which the app then sends as
 * its user id.
 */
public class ServerResponse extends MainModel {

    @SerializedName("Key")
    @Expose
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
