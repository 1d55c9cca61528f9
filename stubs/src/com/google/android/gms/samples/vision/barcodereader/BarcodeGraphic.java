// Stand-in for the mobile-vision barcode scanner library's BarcodeGraphic (the overlay drawn over
// a barcode in the camera preview). There is no camera preview here; the app only names the type
// in BarcodeRetriever.onRetrievedMultiple.
package com.google.android.gms.samples.vision.barcodereader;

public class BarcodeGraphic {
}
