package com.calvefen.whatyoulost.model.cartModel;

import com.calvefen.whatyoulost.model.MainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of Cart/GetCartTotal: the number of tags in the user's cart.
 */
public class CartCount extends MainModel {

    @SerializedName("Quantity")
    @Expose
    private Integer quantity;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
