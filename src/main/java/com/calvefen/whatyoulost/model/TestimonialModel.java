/*
 * Wraps a response whose testimonial entries sit under the "TestimonialsList" key; the list stays
 * null, not empty, when that key is missing.
 */
package com.calvefen.whatyoulost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestimonialModel extends MainModel{

    @SerializedName("TestimonialsList")
    @Expose
    private List<TestimonialsList> testimonialsList = null;

    public List<TestimonialsList> getTestimonialsList() {
        return testimonialsList;
    }

    public void setTestimonialsList(List<TestimonialsList> testimonialsList) {
        this.testimonialsList = testimonialsList;
    }
}
