/*
 * Top-level Gson request body for reporting a lost item, bundling the product, its attributes,
 * images, lost-case details and locations into one JSON object. Build each part first, then pass
 * them through the five-argument constructor or the setters. Serialization reads the fields as
 * they stand at the moment the body is converted.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrofitMain {

    /**
     * Underscore-prefixed keys hold single objects and keys ending in _List hold arrays, for
     * example {"_ProductDTO":{...},"ProductAttributesDTO_List":[...],...}.
     */
    @SerializedName("_ProductDTO")
    @Expose
    private ProductDTO productDTO;
    /**
     * A list left null is omitted by a default Gson instance, whereas an empty list is sent as [].
     */
    @SerializedName("ProductAttributesDTO_List")
    @Expose
    private List<ProductAttributesDTOList> productAttributesDTOList = null;
    @SerializedName("ProductImagesDTO_List")
    @Expose
    private List<ProductImagesDTOList> productImagesDTOList = null;
    @SerializedName("_InsertLostCaseDTO")
    @Expose
    private InsertLostCaseDTO insertLostCaseDTO;

    @SerializedName("LostLocationDTO_List")
    @Expose
    private List<LostLocationDTOList> lostLocationDTOList = null;


    public RetrofitMain() {
    }

    /**
     * Stores each reference as given, with no copies or checks, so null arguments stay null.
     */
    public RetrofitMain(ProductDTO productDTO, List<ProductAttributesDTOList> productAttributesDTOList, List<ProductImagesDTOList> productImagesDTOList, InsertLostCaseDTO insertLostCaseDTO, List<LostLocationDTOList> lostLocationDTOList) {
        this.productDTO = productDTO;
        this.productAttributesDTOList = productAttributesDTOList;
        this.productImagesDTOList = productImagesDTOList;
        this.insertLostCaseDTO = insertLostCaseDTO;
        this.lostLocationDTOList = lostLocationDTOList;
    }

    public ProductDTO getProductDTO() {
        return productDTO;
    }

    public void setProductDTO(ProductDTO productDTO) {
        this.productDTO = productDTO;
    }

    public List<ProductAttributesDTOList> getProductAttributesDTOList() {
        return productAttributesDTOList;
    }

    public void setProductAttributesDTOList(List<ProductAttributesDTOList> productAttributesDTOList) {
        this.productAttributesDTOList = productAttributesDTOList;
    }

    public List<ProductImagesDTOList> getProductImagesDTOList() {
        return productImagesDTOList;
    }

    public void setProductImagesDTOList(List<ProductImagesDTOList> productImagesDTOList) {
        this.productImagesDTOList = productImagesDTOList;
    }

    public InsertLostCaseDTO getInsertLostCaseDTO() {
        return insertLostCaseDTO;
    }

    public void setInsertLostCaseDTO(InsertLostCaseDTO insertLostCaseDTO) {
        this.insertLostCaseDTO = insertLostCaseDTO;
    }

    public List<LostLocationDTOList> getLostLocationDTOList() {
        return lostLocationDTOList;
    }

    public void setLostLocationDTOList(List<LostLocationDTOList> lostLocationDTOList) {
        this.lostLocationDTOList = lostLocationDTOList;
    }
}
