/*
 * Wraps a single ListedData under the JSON key data, alongside whatever fields MainModel
 * contributes to the same response.
 */
package com.calvefen.whatyoulost.model.tagLIstedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvefen.whatyoulost.model.MainModel;

public class ListedDataModel extends MainModel {
@SerializedName("data")
@Expose
private ListedData data;

public ListedData getData() {
        return data;
        }

public void setData(ListedData data) {
        this.data = data;
        }
}
