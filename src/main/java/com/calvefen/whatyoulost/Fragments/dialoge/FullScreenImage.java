/*
 * Shows a list of ProductImage items full screen in a swipeable ViewPager, starting at a given
 * index, with close, next and previous buttons. onCreateDialog reads the list and the index from
 * the arguments, inflates the layout and binds the button methods through ButterKnife. It then
 * hands the list to ProductDetailsImageZoom_Adapter. onStart stretches the dialog window to fill
 * the screen.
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

public class FullScreenImage extends DialogFragment {
    /**
     * Starts empty but is replaced by whatever the arguments hold under "phone".
     */
    private ArrayList<ProductImage> productImages = new ArrayList<ProductImage>();
    int position;
    private ViewPager mViewPager;
    private View pagerParent;
    private ProductDetailsImageZoom_Adapter mCustomPagerAdapterZoom;

    @Override
    public Dialog onCreateDialog(Bundle savedInstancestate) {

        // If "phone" is absent, Bundle.getParcelableArrayList returns null. This is why the page
        // handlers check productImages for null.
        if (getArguments() != null) {
            productImages = getArguments().getParcelableArrayList("phone");
            // getInt returns 0 when "position" is absent, so the pager then opens on the first
            // page.
            position = getArguments().getInt("position");
        }


        View v = getActivity().getLayoutInflater().inflate(R.layout.fullscreenimage_dialogue, null);
        // Binding attaches the closeZoom, nextPage and prevPage clicks to the methods below. It
        // must follow inflation because it looks up those ids in v.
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
        // This runs after super.onStart, which shows the dialog, so the window exists and the
        // full-size layout replaces the one it was shown with.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @OnClick(R.id.closeZoom)
    public void hideViewPager() {
        dismiss();
    }
    @OnClick(R.id.nextPage)
    public void handleViewNextPagerButton() {
        // Advances only while a next page exists. With 3 images and current item 2, the check 2 +
        // 1 < 3 is false and the pager stays put.
        if (productImages != null && productImages.size() > 0 && mViewPager.getCurrentItem() + 1 < productImages.size()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    @OnClick(R.id.prevPage)
    public void handleViewPrevPagerButton() {
        // Steps back only from page 1 or above; on page 0 the check -1 >= 0 fails.
        if (productImages != null && productImages.size() > 0 && mViewPager.getCurrentItem() - 1 >= 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }
}
