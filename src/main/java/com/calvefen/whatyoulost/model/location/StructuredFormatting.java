package com.calvefen.whatyoulost.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The short name of a suggested place, such as the street or landmark.
 */
public class StructuredFormatting {

    @SerializedName("main_text")
    @Expose
    private String mainText;

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

}
