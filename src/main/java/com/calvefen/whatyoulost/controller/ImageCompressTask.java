package com.calvefen.whatyoulost.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvefen.whatyoulost.utility.Util;

import java.io.File;
import java.util.Collections;

/**
 * Compresses one picked image with Util.getCompressed on the thread that runs it (callers hand it
 * to an executor). The listener then gets the compressed file, or the error, on the main thread.
 */
public class ImageCompressTask implements Runnable {

    private final Context context;
    private final String path;
    private final IImageCompressTaskListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageCompressTask(Context context, String path, IImageCompressTaskListener listener) {
        this.context = context;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            final File compressed = Util.getCompressed(context, path);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Collections.singletonList(compressed));
                }
            });
        } catch (final Exception error) {
            // A file that does not decode as an image ends here too.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }
}
