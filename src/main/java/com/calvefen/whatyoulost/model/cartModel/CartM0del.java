package com.calvefen.whatyoulost.model.cartModel;

import com.calvefen.whatyoulost.model.MainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Cart/GetCart. cartList stays null when the key is absent.
 */
public class CartM0del extends MainModel {

    @SerializedName("CartList")
    @Expose
    private List<CartList> cartList = null;

    public List<CartList> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartList> cartList) {
        this.cartList = cartList;
    }

}
