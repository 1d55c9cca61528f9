package com.calvefen.whatyoulost.model;

/**
 * Reply of the case and image endpoints. After an image upload, message holds the stored file
 * name that later requests refer to.
 */
public class ImageUpload extends MainModel {

}
