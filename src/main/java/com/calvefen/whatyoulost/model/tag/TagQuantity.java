package com.calvefen.whatyoulost.model.tag;

/**
 * One choice of the quantity spinner: the number and the label shown for it. Id 0 is the
 * "select" header.
 */
public class TagQuantity {

    private int id;
    private String name;

    public TagQuantity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

}
