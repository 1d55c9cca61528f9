/*
 * Gson maps a login reply onto this class: status and message come from MainModel, "Key" goes into
 * key and the "Details" object into a LoginDetailList. Each of these stays null when its key is
 * missing.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of User/Login and User/SocialLogin: the user's key and profile under "Details".
 */
public class LoginModel extends MainModel {

    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("Details")
    @Expose
    private LoginDetailList details;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public LoginDetailList getDetails() {
        return details;
    }

    public void setDetails(LoginDetailList details) {
        this.details = details;
    }

}
