package com.calvefen.whatyoulost.model.tag;

import com.calvefen.whatyoulost.model.MainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Tags/BuyProtectionTagsList. tagList stays null when the key is absent.
 */
public class TagModel extends MainModel {

    @SerializedName("tagList")
    @Expose
    private List<TagList> tagList = null;

    public List<TagList> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagList> tagList) {
        this.tagList = tagList;
    }

}
