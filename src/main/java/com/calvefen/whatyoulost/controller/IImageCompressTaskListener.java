package com.calvefen.whatyoulost.controller;

import java.io.File;
import java.util.List;

/**
 * Hears the end of an ImageCompressTask, on the main thread.
 */
public interface IImageCompressTaskListener {

    void onComplete(List<File> compressed);

    void onError(Throwable error);
}
