package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.calvefen.whatyoulost.model.AttribbuteValue;
import com.calvefen.whatyoulost.model.MainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Case/CaseAttribute: the attribute values a case has now. productList stays null when
 * the key is absent.
 */
public class AttributeModel extends MainModel {

    @SerializedName("ProductList")
    @Expose
    private List<AttribbuteValue> productList = null;

    public List<AttribbuteValue> getProductList() {
        return productList;
    }

    public void setProductList(List<AttribbuteValue> productList) {
        this.productList = productList;
    }

}
