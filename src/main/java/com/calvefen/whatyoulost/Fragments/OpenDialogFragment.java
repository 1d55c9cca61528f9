package com.calvefen.whatyoulost.fragments;

/**
 * A screen that opens the AttributeChange dialog implements this, so the dialog can tell it that
 * the case's attributes were saved and its data must be loaded again.
 */
public interface OpenDialogFragment {
    void onAttributeChanged();
}
