/*
 * Response wrapper that adds a data payload to whatever MainModel carries; Gson reads it from the
 * data key into a ProductModelList.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimProductModel extends MainModel{


    @SerializedName("data")
    @Expose
    private ProductModelList data;


    public ProductModelList getData() {
        return data;
    }

    public void setData(ProductModelList data) {
        this.data = data;
    }

}
