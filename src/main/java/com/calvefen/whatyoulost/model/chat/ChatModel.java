/*
 * Same response shape as ChatMainModel, except that each element of the "data" array maps to a
 * ChatModelData message row.
 */
package com.calvefen.whatyoulost.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.MainModel;

import java.util.List;

public class ChatModel extends MainModel {

    @SerializedName("data")
    @Expose
    private List<ChatModelData> data = null;

    public List<ChatModelData> getData() {
        return data;
    }

    public void setData(List<ChatModelData> data) {
        this.data = data;
    }

}
