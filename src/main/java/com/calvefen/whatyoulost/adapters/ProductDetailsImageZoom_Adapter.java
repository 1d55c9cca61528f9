package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.ProductImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen pages of the case images in the FullScreenImage dialog. Each image is shown whole,
 * fitted to the screen.
 */
public class ProductDetailsImageZoom_Adapter extends PagerAdapter {

    private ArrayList<ProductImage> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    public ProductDetailsImageZoom_Adapter(Context context, ArrayList<ProductImage> IMAGES) {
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
        String path = IMAGES.get(position).getVImagePath();
        // Picasso refuses an empty path, so a missing image shows the placeholder directly.
        if (path == null || path.isEmpty()) {
            imageView.setImageResource(R.drawable.noimage);
        } else {
            Picasso.with(context).load(path).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(imageView);
        }

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
