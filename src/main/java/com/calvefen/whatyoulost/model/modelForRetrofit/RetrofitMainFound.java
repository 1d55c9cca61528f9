/*
 * Counterpart of RetrofitMain for reporting a found item. The product, attribute, image and
 * location parts are the same, but the case part is an InsertFoundCaseDTO under
 * "_InsertFoundCaseDTO". Build the parts first and pass them in through the constructor or the
 * setters.
 */
package com.calvefen.whatyoulost.model.modelForRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrofitMainFound {

    @SerializedName("_ProductDTO")
    @Expose
    private ProductDTO productDTO;
    @SerializedName("ProductAttributesDTO_List")
    @Expose
    private List<ProductAttributesDTOList> productAttributesDTOList = null;
    /**
     * Stores each list reference as is. Entries added before the body is serialized are included,
     * and a null list is left out by a default Gson instance.
     */
    @SerializedName("ProductImagesDTO_List")
    @Expose
    private List<ProductImagesDTOList> productImagesDTOList = null;
    @SerializedName("_InsertFoundCaseDTO")
    @Expose
    private InsertFoundCaseDTO insertFoundCaseDTO;

    /**
     * Uses the same "LostLocationDTO_List" key as RetrofitMain, so one LostLocationDTOList type
     * serves both bodies.
     */
    @SerializedName("LostLocationDTO_List")
    @Expose
    private List<LostLocationDTOList> lostLocationDTOList = null;


    public RetrofitMainFound() {
    }

    /**
     * Argument order matches RetrofitMain's constructor, with the found-case part in fourth place.
     */
    public RetrofitMainFound(ProductDTO productDTO, List<ProductAttributesDTOList> productAttributesDTOList, List<ProductImagesDTOList> productImagesDTOList, InsertFoundCaseDTO insertFoundCaseDTO, List<LostLocationDTOList> lostLocationDTOList) {
        this.productDTO = productDTO;
        this.productAttributesDTOList = productAttributesDTOList;
        this.productImagesDTOList = productImagesDTOList;
        this.insertFoundCaseDTO = insertFoundCaseDTO;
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

    public InsertFoundCaseDTO getInsertFoundCaseDTO() {
        return insertFoundCaseDTO;
    }

    public void setInsertFoundCaseDTO(InsertFoundCaseDTO insertFoundCaseDTO) {
        this.insertFoundCaseDTO = insertFoundCaseDTO;
    }

    public List<LostLocationDTOList> getLostLocationDTOList() {
        return lostLocationDTOList;
    }

    public void setLostLocationDTOList(List<LostLocationDTOList> lostLocationDTOList) {
        this.lostLocationDTOList = lostLocationDTOList;
    }
}
