/*
 * Displays a tag's images in a full-screen pager opened at a chosen index, with close, next and
 * previous buttons wired through ButterKnife. onCreateDialog pulls the list and the start index
 * from the arguments and builds an AlertDialog around the inflated pager. onStart then enlarges
 * the dialog window to the whole screen. The click handlers move one page at a time within the
 * bounds of the list.
 */
package com.calvefen.whatyoulost.Fragments.dialoge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ProductDetailsImageZoom_Adapter;
import com.calvefen.whatyoulost.model.ProductImage;

import java.util.ArrayList;

/**
 * Same layout and page controls as FullScreenImage, for a tag's images (TagList holds them as
 * ProductImage).
 */
public class FullScreenImageTag extends DialogFragment {
    /**
     * Overwritten in onCreateDialog when arguments exist. A missing "phone" entry leaves it null,
     * which both page handlers check.
     */
    private ArrayList<ProductImage> productImages = new ArrayList<ProductImage>();
    int position;
    private ViewPager mViewPager;
    private View pagerParent;
    private ProductDetailsImageZoom_Adapter mCustomPagerAdapterZoom;

    @Override
    public Dialog onCreateDialog(Bundle savedInstancestate) {

        // The images come under "phone", as for FullScreenImage.
        if (getArguments() != null) {
            productImages = getArguments().getParcelableArrayList("phone");
            // An absent "position" reads as 0.
            position = getArguments().getInt("position");
        }


        View v = getActivity().getLayoutInflater().inflate(R.layout.fullscreenimage_dialogue, null);
        // This call creates FullScreenImageTag_ViewBinding, which sets the click listeners that
        // call hideViewPager and the two page handlers.
        ButterKnife.bind(this, v);

        pagerParent = v.findViewById(R.id.pagerParent);
        mViewPager = v.findViewById(R.id.pager);
        mCustomPagerAdapterZoom = new ProductDetailsImageZoom_Adapter(getActivity(), productImages);
        mViewPager.setAdapter(mCustomPagerAdapterZoom);
        mViewPager.setCurrentItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        return builder.create();

    }


    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog first, and resizing afterwards makes the window match the
        // parent in both directions.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @OnClick(R.id.closeZoom)
    public void hideViewPager() {
        // Closing goes through DialogFragment.dismiss, which also removes this fragment.
        dismiss();
    }
    @OnClick(R.id.nextPage)
    public void handleViewNextPagerButton() {
        // With 5 images, current item 3 moves to 4. On item 4, the check 4 + 1 < 5 is false, so
        // the last page stays.
        if (productImages != null && productImages.size() > 0 && mViewPager.getCurrentItem() + 1 < productImages.size()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    @OnClick(R.id.prevPage)
    public void handleViewPrevPagerButton() {
        // From item 0 the target page would be -1, so the button does nothing on the first page.
        if (productImages != null && productImages.size() > 0 && mViewPager.getCurrentItem() - 1 >= 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }
}
