/*
 * Supplies ViewPager pages built from two parallel arrays of resource ids. getCount follows IMAGES
 * alone, so TITLE needs at least as many entries, or instantiateItem fails with an out-of-bounds
 * index.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calvefen.whatyoulost.R;

/**
 * Onboarding pages: page i shows drawable IMAGES[i] above string TITLE[i]. Both arrays hold
 * resource ids and are paired by index.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private Integer[] IMAGES;
    private Integer[] TITLE;
    private LayoutInflater inflater;

    public SlidingImage_Adapter(Context context, Integer[] IMAGES, Integer[] TITLE) {
        this.IMAGES = IMAGES;
        this.TITLE = TITLE;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimage_adapter, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        TextView description = imageLayout.findViewById(R.id.description);
        // Both arrays are read at the same index, so page 2 uses IMAGES[2] and TITLE[2]. The
        // Integer unboxes to int, so setText takes it as a string resource id.
        imageView.setImageResource(IMAGES[position]);
        description.setText(TITLE[position]);

        // The inflated view is both added to the pager and returned as the page key, which
        // isViewFromObject matches by equality.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
