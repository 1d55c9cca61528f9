package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Category/GetCategoryAPI. category stays null when the key is absent.
 */
public class CategoryModel extends MainModel {

    @SerializedName("Category")
    @Expose
    private List<CategoryList> category = null;

    public List<CategoryList> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryList> category) {
        this.category = category;
    }

}
