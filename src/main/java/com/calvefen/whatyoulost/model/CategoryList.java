package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category. checked is the row's selection on screen only; it is never read from or sent to
 * the server.
 */
public class CategoryList {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("vName")
    @Expose
    private String vName;
    private transient boolean checked;

    public CategoryList() {
    }

    public CategoryList(Integer id, String vName) {
        this.id = id;
        this.vName = vName;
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

    public boolean getchecked() {
        return checked;
    }

    public void setchecked(boolean checked) {
        this.checked = checked;
    }

}
