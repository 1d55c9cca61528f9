/*
 * Wraps a response whose "data" key is a single TagPriceData object; an array under that key makes
 * Gson fail.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagPriceModel extends MainModel{

    @SerializedName("data")
    @Expose
    private TagPriceData data;

    public TagPriceData getData() {
        return data;
    }

    public void setData(TagPriceData data) {
        this.data = data;
    }

}
