/*
 * Bundles one request body for the product listing endpoint: a type string, a product record,
 * lists of attribute and image records, and an InsertProductListing. Gson writes each field under
 * its @SerializedName key. The JSON property names, including the underscore-prefixed ones,
 * therefore come from the annotations rather than the Java names. ApiInterface.listedTagOnServer
 * posts this object whole as its @Body.
 */
package com.calvefen.whatyoulost.model.tagRegister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductAttributesDTOList;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductDTO;
import com.calvefen.whatyoulost.model.modelForRetrofit.ProductImagesDTOList;

import java.util.List;

public class TagRegisterModel {

@SerializedName("iType")
@Expose
private String iType;
@SerializedName("_ProductDTO")
@Expose
private ProductDTO productDTO;
@SerializedName("ProductAttributesDTO_List")
@Expose
private List<ProductAttributesDTOList> productAttributesDTOList = null;
@SerializedName("ProductImagesDTO_List")
@Expose
private List<ProductImagesDTOList> productImagesDTOList = null;
@SerializedName("_InsertProductListing")
@Expose
private InsertProductListing insertProductListing;

/**
 * Keeps the passed list references as they are, so changes made to those lists before the request
 * is serialized show up in the body.
 */
public TagRegisterModel(String iType, ProductDTO productDTO, List<ProductAttributesDTOList> productAttributesDTOList, List<ProductImagesDTOList> productImagesDTOList, InsertProductListing insertProductListing) {
this.iType = iType;
this.productDTO = productDTO;
this.productAttributesDTOList = productAttributesDTOList;
this.productImagesDTOList = productImagesDTOList;
this.insertProductListing = insertProductListing;
}

/**
 * Leaves every field null; fill it through the setters before sending, or those properties are
 * omitted under Gson defaults.
 */
public TagRegisterModel() {
}

public String getIType() {
return iType;
}

public void setIType(String iType) {
this.iType = iType;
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

public InsertProductListing getInsertProductListing() {
return insertProductListing;
}

public void setInsertProductListing(InsertProductListing insertProductListing) {
this.insertProductListing = insertProductListing;
}

}
