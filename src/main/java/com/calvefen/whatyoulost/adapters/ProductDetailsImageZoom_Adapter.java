package com.calvefen.whatyoulost.adapters;

import android.content.Context;

import com.calvefen.whatyoulost.model.ProductImage;

import java.util.ArrayList;

/**
 * Full-screen pages of the case images in the FullScreenImage dialog: the slider's pages, each
 * image shown whole, fitted to the screen.
 */
public class ProductDetailsImageZoom_Adapter extends ProductDetailsImage_Adapter {

    public ProductDetailsImageZoom_Adapter(Context context, ArrayList<ProductImage> IMAGES) {
        super(context, IMAGES);
    }
}
