package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of PushNotification/Notification. data stays null when the key is absent.
 */
public class Notificationmodel extends MainModel {

    @SerializedName("data")
    @Expose
    private List<NotificationList> data = null;

    public List<NotificationList> getData() {
        return data;
    }

    public void setData(List<NotificationList> data) {
        this.data = data;
    }

}
