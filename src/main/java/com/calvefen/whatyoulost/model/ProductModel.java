package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Case/SearchCase and Case/MobileSingleSearchCase. productList stays null when the key
 * is absent.
 */
public class ProductModel extends MainModel {

    @SerializedName("ProductList")
    @Expose
    private List<ProductModelList> productList = null;

    public List<ProductModelList> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductModelList> productList) {
        this.productList = productList;
    }

}
