/*
 * Response wrapper whose "singledata" object binds to a single ChatWindowModel rather than a list;
 * getData returns that entry, or null when the key is absent.
 */
package com.calvefen.whatyoulost.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.MainModel;

public class DeliveryModel extends MainModel {

    @SerializedName("singledata")
    @Expose
    private ChatWindowModel data;

    public ChatWindowModel getData() {
        return data;
    }

    public void setData(ChatWindowModel data) {
        this.data = data;
    }

}
