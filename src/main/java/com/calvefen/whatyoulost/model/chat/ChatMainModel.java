/*
 * Gson deserialization target for a response whose "data" array holds chat window entries, added
 * on top of whatever fields MainModel declares.
 */
package com.calvefen.whatyoulost.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.MainModel;

import java.util.List;

public class ChatMainModel extends MainModel {

    @SerializedName("data")
    @Expose
    private List<ChatWindowModel> data = null;

    public List<ChatWindowModel> getData() {
        return data;
    }

    public void setData(List<ChatWindowModel> data) {
        this.data = data;
    }

}
