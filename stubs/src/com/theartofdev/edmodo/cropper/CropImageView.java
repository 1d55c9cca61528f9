// Stand-in for the Android-Image-Cropper library's CropImageView (not served by a registry):
// shows a picture and outlines the centre square that CropImageActivity keeps. Own code.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Whether thirds lines are drawn inside the crop frame. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Guidelines guidelines = Guidelines.ON_TOUCH;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        frame.setColor(Color.WHITE);
    }

    /** There is no touch on this screen, so ON_TOUCH draws no lines. */
    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        float side = Math.min(image.width(), image.height());
        float left = image.centerX() - side / 2;
        float top = image.centerY() - side / 2;
        canvas.drawRect(left, top, left + side, top + side, frame);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(left + side * i / 3, top, left + side * i / 3, top + side, frame);
                canvas.drawLine(left, top + side * i / 3, left + side, top + side * i / 3, frame);
            }
        }
    }
}
