package com.calvefen.whatyoulost.model;

/**
 * One entry of ShippingAddress/GetStates. No caller reads its fields, so none are mapped.
 */
public class StateDataList {

}
