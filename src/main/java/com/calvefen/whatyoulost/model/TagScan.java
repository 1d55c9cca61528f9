package com.calvefen.whatyoulost.model;

/**
 * Reply of ScanProduct/ScanProduct: only status and message.
 */
public class TagScan extends MainModel {

}
