/*
 * One image reference sent as {"vImagePath": "..."} inside the "ProductImagesDTO_List" array; it
 * carries only the path string, not image bytes.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductImagesDTOList {

    @SerializedName("vImagePath")
    @Expose
    private String vImagePath;

    public ProductImagesDTOList(String vImagePath) {
        this.vImagePath = vImagePath;
    }

    public ProductImagesDTOList() {
    }

    public String getVImagePath() {
        return vImagePath;
    }

    public void setVImagePath(String vImagePath) {
        this.vImagePath = vImagePath;
    }

}
