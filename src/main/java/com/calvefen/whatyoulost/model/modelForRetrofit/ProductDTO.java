/*
 * Product part of a case body, sent under "_ProductDTO" with the category id and the product name
 * as JSON strings.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDTO {

    @SerializedName("iCategoryID")
    @Expose
    private String iCategoryID;
    @SerializedName("ProductName")
    @Expose
    private String productName;

    /**
     * Category id comes first and product name second. Both are String, so swapping them still
     * compiles and call sites need care.
     */
    public ProductDTO(String iCategoryID, String productName) {
        this.iCategoryID = iCategoryID;
        this.productName = productName;
    }

    public ProductDTO() {
    }

    public String getICategoryID() {
        return iCategoryID;
    }

    public void setICategoryID(String iCategoryID) {
        this.iCategoryID = iCategoryID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

}
