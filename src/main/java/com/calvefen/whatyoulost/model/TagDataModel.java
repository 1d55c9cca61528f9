/*
 * Gson fills ProductName and Image from keys of the same names. The class exposes a getter and a
 * setter for the name but only a setter for the image.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagDataModel {

    @SerializedName("ProductName")
    @Expose
    private String ProductName;
    @SerializedName("Image")
    @Expose
    private String Image;

    public void setImage(String image) {
        this.Image = image;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }
}
