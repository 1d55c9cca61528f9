/*
 * Looks up CameraActivity's views by id under a root view, assigns them to the activity's fields,
 * and wires click handlers on the save and delete images. The two clickable views are also kept
 * here so that unbind can detach their listeners later. unbind clears every field and listener,
 * and a second call throws.
 */
package com.calvefen.whatyoulost.CameraView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View saveImageView;
  private View deleteImageView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must be somewhere in the
   * activity's view tree, or the required lookup fails.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.toggleFlash = Utils.findRequiredViewAsType(source, R.id.toggle_flash, "field 'toggleFlash'", ImageView.class);
    target.btn_holderLayout = Utils.findRequiredViewAsType(source, R.id.btn_holder, "field 'btn_holderLayout'", LinearLayout.class);
    target.imagePreviewLayout = Utils.findRequiredViewAsType(source, R.id.imagePreviewLayout, "field 'imagePreviewLayout'", LinearLayout.class);

    target.PreviewImage = Utils.findRequiredViewAsType(source, R.id.PreviewImage, "field 'PreviewImage'", ImageView.class);
    // The view is fetched once as a plain View so the same reference serves the typed field, the
    // stored listener holder and the click wiring.
    view = Utils.findRequiredView(source, R.id.saveImage, "field 'saveImage' and method 'saveImage'");
    target.saveImage = Utils.castView(view, R.id.saveImage, "field 'saveImage'", ImageView.class);
    saveImageView = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImage();
      }
    });

    view = Utils.findRequiredView(source, R.id.deleteImage, "field 'deleteImage' and method 'deleteImage'");
    target.deleteImage = Utils.castView(view, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImage();
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A null target means unbind already ran; failing here stops a second pass from dereferencing
    // the cleared listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleFlash = null;
    target.btn_holderLayout = null;
    target.imagePreviewLayout = null;
    target.PreviewImage = null;
    target.saveImage = null;
    target.deleteImage = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    saveImageView.setOnClickListener(null);
    saveImageView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
  }
}
