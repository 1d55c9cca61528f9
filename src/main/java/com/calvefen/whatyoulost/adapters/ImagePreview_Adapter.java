/*
 * Pages through image file names in a ViewPager, one page per name. instantiateItem inflates a
 * page, starts a Picasso load into it, adds it to the container and returns the page view itself
 * as the key. That is why isViewFromObject compares view and key directly and destroyItem removes
 * the key as a view. No pager state is saved or restored.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.network.RetrofitInstance;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePreview_Adapter extends PagerAdapter {


    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private Context context;


    public ImagePreview_Adapter(Context context, ArrayList<String> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.imagespreview_layout, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.preview);
        // The URL is RetrofitInstance's server base plus "LostFoundImage/" and the file name; no
        // placeholder or error image is set.
        Picasso.with(context)
                .load(RetrofitInstance.getServer("https://images.example/") + "LostFoundImage/" + IMAGES.get(position))
                .into(imageView);


        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null, together with an empty restoreState, means pages are rebuilt from IMAGES
        // after recreation.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // recreate all pages when data set changed
        return POSITION_NONE;
    }


}
