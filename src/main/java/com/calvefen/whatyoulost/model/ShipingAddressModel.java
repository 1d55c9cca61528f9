/*
 * Extends MainModel with the list that Gson reads from the "ShippingAddressList" key, with one
 * ShippingModelList per element.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipingAddressModel extends MainModel {

    @SerializedName("ShippingAddressList")
    @Expose
    private List<ShippingModelList> shippingAddressList = null;

    public List<ShippingModelList> getShippingAddressList() {
        return shippingAddressList;
    }

    public void setShippingAddressList(List<ShippingModelList> shippingAddressList) {
        this.shippingAddressList = shippingAddressList;
    }

}
