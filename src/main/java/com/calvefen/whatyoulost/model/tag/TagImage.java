/*
 * Holds one tag image record parsed by Gson, binding the tag id and image path to typed fields and
 * leaving Action, Single and Data as raw Object values. Getters and setters pass values through
 * unchanged, and any field whose key is missing stays null.
 */
package com.calvefen.whatyoulost.model.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagImage {

    @SerializedName("iTagId")
    @Expose
    private Integer iTagId;
    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;
    @SerializedName("Action")
    @Expose
    private Object action;
    /**
     * Single and Data are kept as generic Gson values, so callers must cast them to the shape the
     * JSON actually holds.
     */
    @SerializedName("Single")
    @Expose
    private Object single;
    @SerializedName("Data")
    @Expose
    private Object data;

    public Integer getITagId() {
        return iTagId;
    }

    public void setITagId(Integer iTagId) {
        this.iTagId = iTagId;
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getSingle() {
        return single;
    }

    public void setSingle(Object single) {
        this.single = single;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
