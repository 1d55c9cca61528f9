/*
 * Holds the reply's "Count" key beside the inherited status and message. count is a boxed Integer,
 * so a missing count reads as null rather than 0.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of PushNotification/CountNotification: the number of unread notifications.
 */
public class NotificationCount extends MainModel {

    @SerializedName("Count")
    @Expose
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
