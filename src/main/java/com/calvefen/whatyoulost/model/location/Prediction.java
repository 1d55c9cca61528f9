/*
 * Gson fills one entry of a predictions list. "description" goes into description, and the nested
 * "structured_formatting" object becomes a StructuredFormatting, whose main_text is the short
 * name. Each field is null when the entry lacks that key.
 */
package com.calvefen.whatyoulost.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One suggested place: the full address and its parts.
 */
public class Prediction {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("structured_formatting")
    @Expose
    private StructuredFormatting structuredFormatting;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public StructuredFormatting getStructuredFormatting() {
        return structuredFormatting;
    }

    public void setStructuredFormatting(StructuredFormatting structuredFormatting) {
        this.structuredFormatting = structuredFormatting;
    }

}
