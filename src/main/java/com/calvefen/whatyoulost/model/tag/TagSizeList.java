/*
 * Describes one size option of a tag, an id and a name plus three untyped keys, filled either by
 * Gson from JSON or by the five-argument constructor in code.
 */
package com.calvefen.whatyoulost.model.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagSizeList {
    @SerializedName("Action")
    @Expose
    private Object action;
    @SerializedName("Single")
    @Expose
    private Object single;
    @SerializedName("Data")
    @Expose
    private Object data;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("vName")
    @Expose
    private String vName;

    /**
     * Stores the arguments as given, in declaration order and with no checks, so any of them may
     * be null.
     */
    public TagSizeList(Object action, Object single, Object data, Integer id, String vName) {
        this.action = action;
        this.single = single;
        this.data = data;
        this.id = id;
        this.vName = vName;
    }

    /**
     * Gson uses this no-argument constructor, which leaves every field null until a matching key
     * is read.
     */
    public TagSizeList() {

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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }
}
