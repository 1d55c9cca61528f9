// Stand-in for the Android-Image-Cropper library's crop screen (not served by a registry): shows
// the picture (asking for one first when none is given) and, on its button, writes the centre
// square of it as a JPEG into the cache folder and returns that file's uri. Own code.
package com.theartofdev.edmodo.cropper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the source from the intent, from saved state once restored, or else from the system
 * content picker. load decodes it, halving the sample size until no side exceeds 2048 (5000 px
 * wide gives 4), turns it upright by its EXIF rotation, and only then enables the button. Any read
 * or write failure ends the screen with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the exception.
 */
public class CropImageActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;
    private static final int MAX_SIDE = 2048;

    private CropImageView imageView;
    private Button cropButton;
    private Bitmap bitmap;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CharSequence title = intent.getCharSequenceExtra(CropImage.EXTRA_TITLE);
        CharSequence buttonTitle = intent.getCharSequenceExtra(CropImage.EXTRA_BUTTON_TITLE);
        CropImageView.Guidelines guidelines =
                (CropImageView.Guidelines) intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (title != null) {
            setTitle(title);
            TextView heading = new TextView(this);
            heading.setText(title);
            heading.setTextSize(20);
            heading.setPadding(0, 0, 0, pad);
            root.addView(heading);
        }
        imageView = new CropImageView(this);
        imageView.setBackgroundColor(0xFF202020);
        if (guidelines != null) {
            imageView.setGuidelines(guidelines);
        }
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        cropButton = new Button(this);
        cropButton.setText(buttonTitle != null ? buttonTitle : "Crop");
        cropButton.setEnabled(false);
        cropButton.setOnClickListener(v -> crop());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        buttonParams.topMargin = pad;
        root.addView(cropButton, buttonParams);
        setContentView(root);

        source = savedInstanceState != null
                ? (Uri) savedInstanceState.getParcelable(CropImage.EXTRA_SOURCE)
                : (Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            load();
        } else if (savedInstanceState == null) {
            // The library's own picker chooser also offers the camera; this stub asks only for a
            // content pick.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                finishWithError(e);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CropImage.EXTRA_SOURCE, source);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            source = data.getData();
            load();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Reads the picture, scaled down to at most MAX_SIDE pixels a side and turned upright. */
    private void load() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                throw new IOException("Not a picture: " + source);
            }
            int degrees = rotationDegrees();
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            }
            bitmap = decoded;
            imageView.setImageBitmap(bitmap);
            cropButton.setEnabled(true);
        } catch (IOException | SecurityException e) {
            finishWithError(e);
        }
    }

    /** The turn recorded in the picture's EXIF data; 0 when it has none. */
    private int rotationDegrees() {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    private void crop() {
        // The library lets the user move and resize the crop window; this stub always keeps the
        // centred square, so a 2048×1536 picture gives a 1536 side starting at x 256.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
        setResult(RESULT_OK, result);
        finish();
    }

    private void finishWithError(Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
