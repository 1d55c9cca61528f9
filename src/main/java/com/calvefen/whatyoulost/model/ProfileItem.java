/*
 * Holds the text, an int image value and two public display flags for one profile entry. The
 * overloaded constructors set the text and, optionally, the flags; anything they leave unset stays
 * false or zero.
 */
package com.calvefen.whatyoulost.model;

public class ProfileItem {

    private String text;
    private int image;
    public boolean isHeader;
    public boolean isLower;

    public ProfileItem() {

    }

    public ProfileItem(String text) {
        this.text = text;
    }

    public ProfileItem(String text, boolean isHeader) {
        this.text = text;
        this.isHeader = isHeader;
    }

    public ProfileItem(String text, boolean isHeader, boolean isLower) {
        this.text = text;
        this.isHeader = isHeader;
        this.isLower = isLower;
    }

    /**
     * Returns the text field; title and text name the same value.
     */
    public String getTitle() {
        return text;
    }

    public void setTitle(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

}
