/*
 * Simulates a photo capture with a 640x480 picture filled with a flat grey, lighter when the flash
 * toggle is on, and shows it in place of the capture controls for review. Saving compresses it to
 * a JPEG in the app's cache folder and finishes with RESULT_OK, handing back that file's Uri.
 * Deleting drops the picture and brings the capture controls back. The flash flag and the current
 * bitmap are the only state kept between these steps.
 */
package com.calvefen.whatyoulost.CameraView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calvefen.whatyoulost.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera capture screen: the camera is a device, so the preview is a plain
 * placeholder picture. Capture shows it for review; save writes it to a JPEG file and returns
 * that file's Uri as the result data; delete discards it for another capture.
 */
public class CameraActivity extends AppCompatActivity {

    ImageView toggleFlash;
    LinearLayout btn_holderLayout;
    LinearLayout imagePreviewLayout;
    ImageView PreviewImage;
    ImageView saveImage;
    ImageView deleteImage;

    /**
     * Starts false and is flipped by the flash toggle; it changes only the fill colour of the next
     * capture.
     */
    private boolean flashOn;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        toggleFlash.setOnClickListener(v -> {
            flashOn = !flashOn;
            toggleFlash.setAlpha(flashOn ? 1f : 0.4f);
        });
        // Dims the toggle at start to match flashOn being false, so its look follows the flag from
        // the first frame.
        toggleFlash.setAlpha(0.4f);
        findViewById(R.id.capture).setOnClickListener(v -> capture());
    }

    private void capture() {
        // Each capture replaces the previous bitmap; ARGB_8888 takes 4 bytes per pixel, so 640 *
        // 480 * 4 = 1,228,800 bytes.
        picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(flashOn ? Color.LTGRAY : Color.GRAY);
        PreviewImage.setImageBitmap(picture);
        // The button holder and the preview swap visibility, so only one of the two is shown at a
        // time.
        btn_holderLayout.setVisibility(View.GONE);
        imagePreviewLayout.setVisibility(View.VISIBLE);
    }

    void saveImage() {
        // The name comes from the current time in milliseconds, so saves made in different
        // milliseconds get different files.
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on Bitmap's 0 to 100 scale.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write error no result is set and the activity stays open with the picture kept,
            // so the user can try again.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The caller reads the saved file from the result Intent's data Uri.
        setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    void deleteImage() {
        // Does the reverse of capture(): the bitmap and preview are cleared and the capture
        // controls shown again.
        picture = null;
        PreviewImage.setImageDrawable(null);
        imagePreviewLayout.setVisibility(View.GONE);
        btn_holderLayout.setVisibility(View.VISIBLE);
    }
}
